/*
 * Handles a popup menu on the shop details screen: item 1 opens a report dialog for the shop, and
 * item 2 shares a text that mentions the shop's id.
 */
package app.callbacks3;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;

import app.widgets.ReportDialog;

public final class ShopMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ShopDetailsActivity activity;

    public ShopMenuListener(ShopDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ShopDetailsActivity activity = this.activity;
        int itemId = item.getItemId();
        // Any other item id does nothing, yet the method still returns true, so every click counts
        // as handled.
        if (itemId != 1) {
            if (itemId == 2) {
                Intent intent = new Intent("android.intent.action.SEND");
                // With shopId 42, the share text is share_shop_text formatted with "42". It is
                // sent as plain text through a chooser titled with share_shop.
                String string = activity.getString(R.string.share_shop_text, String.valueOf(activity.shopId));
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", string);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_shop)));
            }
        } else {
            // The report is tagged with the target kind "shop" and the shop's id.
            new ReportDialog(activity, "shop", activity.shopId).show();
        }
        return true;
    }
}
