/*
 * Opens the popup menu for an AirDrop row's more icon. The popup is anchored to that icon and
 * holds a single edit entry. Choosing the entry is handled by AirDropMenuListener with the same
 * context and item.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AirDrop;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final AirDropAdapter adapter;
    public final android.content.Context context;
    public final AirDropAdapter.AirDropViewHolder holder;
    public final AirDrop item;

    public MoreMenuClickListener(AirDropAdapter adapter, android.content.Context context, AirDropAdapter.AirDropViewHolder holder, AirDrop item) {
        this.adapter = adapter;
        this.context = context;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        // The popup is anchored to the holder's own more icon, so it appears beside the row that
        // was tapped.
        PopupMenu popup = new PopupMenu(context, (ImageView) holder.itemView.findViewById(R.id.imgMore));
        // The arguments are group 1, item id 0 and order 1. Item id 0 is the value
        // AirDropMenuListener checks before it opens the edit screen.
        popup.getMenu().add(1, 0, 1, R.string.edit);
        popup.setOnMenuItemClickListener(new AirDropMenuListener(context, item));
        popup.show();
    }
}
