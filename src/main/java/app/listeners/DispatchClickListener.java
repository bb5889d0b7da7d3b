/*
 * Handles clicks whose action needs two captured values, picked by kind. Kind 0 opens an update
 * URL with a view intent, kind 1 opens the details screen for a clan from the clan list, and any
 * other kind asks for confirmation before a basket item is deleted. The roles of target and
 * payload differ per case, so the constructor arguments must match the kind.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.adapters.ClanListAdapter;
import adapters.BasketAdapter;
import app.callbacks2.BuyCoinItemClickListener;
import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.BasketItem;
import ir.welrovik.app.android.boster.play.models.Clan;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener implements View.OnClickListener {
    // Selects the click action; target and payload depend on it.
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
            // For kind 0, target is the URL string and payload the activity, the reverse of the
            // other cases.
            String updateUrl = (String) target;
            SplashActivity activity = (SplashActivity) payload;
            int i = SplashActivity.defaultCode;
            Intrinsics.checkNotNullParameter(updateUrl, "$updateUrl");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // If no installed app handles the parsed URI, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(updateUrl)));
            return;
        }
            case 1: {
        ClanListAdapter adapter = (ClanListAdapter) target;
        Clan clan = (Clan) payload;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intent intent = new Intent(adapter.getContext(), ClanDetailsActivity.class);
        // A null clan still starts the details screen, with a null clanId extra.
        intent.putExtra("clanId", clan != null ? clan.getId() : null);
        adapter.getContext().startActivity(intent);
        return;
    }
            default: {
        BasketAdapter adapter = (BasketAdapter) target;
        BasketItem item = (BasketItem) payload;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // Deletion happens only on confirm, through a BuyCoinItemClickListener built with kind 1,
        // the adapter and the item.
        MessageDialog.showWithDefaults(new MessageDialog(adapter.activity), R.string.dialog_delete_product_title, R.string.dialog_delete_product_text, new BuyCoinItemClickListener(1, adapter, item), null, 24);
        return;
    }
        }
    }
}
