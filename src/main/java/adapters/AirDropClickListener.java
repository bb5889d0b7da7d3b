/*
 * Handles a tap on a whole AirDrop row by starting AirDropDetailsActivity with the row item's id.
 * It uses the context and item captured when the row was bound. The adapter reference is stored
 * but never read in onClick.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.AirDrop;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropDetailsActivity;

public final class AirDropClickListener implements View.OnClickListener {
    public final AirDropAdapter adapter;
    public final Context context;
    public final AirDrop item;

    public AirDropClickListener(AirDropAdapter adapter, android.content.Context context, AirDrop item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        String id = item.getId();
        Intent intent = new Intent(context, AirDropDetailsActivity.class);
        // The id string goes under the key "id", so the receiving activity has to read that same
        // key.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
