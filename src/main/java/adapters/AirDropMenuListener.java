/*
 * Handles a choice in the popup menu built by MoreMenuClickListener. Choosing the entry with id 0
 * opens AddAirDropActivity for the bound item.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import ir.welrovik.app.android.boster.play.models.AirDrop;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;

public final class AirDropMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Context context;
    public final AirDrop item;

    public AirDropMenuListener(Context context, AirDrop item) {
        this.context = context;
        this.item = item;

    }

    @Override
    public boolean onMenuItemClick(MenuItem item2) {
        int i = item2.getItemId();

        // Only id 0 is acted on, which is the id MoreMenuClickListener gives its edit entry. Any
        // other id is still reported as handled.
        if (i != 0) return true;

        Intent intent = new Intent(context, AddAirDropActivity.class);
        // A null item puts a null "airdropId" extra into the intent instead of failing here.
        intent.putExtra("airdropId", item != null ? item.getId() : null);
        context.startActivity(intent);
        return true;
    }
}
