/*
 * Routes clicks from several screens through one View.OnClickListener: the int given at
 * construction picks a branch, and the stored object is cast to the screen that branch serves.
 * These branches close the transaction list or the video-from-phone screen, show a cancel toast on
 * the match-making details screen, or switch the posts list to most-donated-first and reload it.
 * Any other type opens a popup menu on the shop fragment. Its items depend on whether a shop id is
 * stored in the shop preferences, and the chosen item is handed to ShopMenuListener2.
 */
package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.TransactionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchMakingDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;

import app.callbacks3.ShopMenuListener2;
import app.ui.shop.ShopMainFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 3 select the four activity cases, and every other value,
     * negative ones included, falls to the shop popup.
     */
    public final int type;
    /**
     * Host the chosen branch acts on; it must be an instance of the class that branch casts to, or
     * onClick throws ClassCastException.
     */
    public final Object listener;
    
    public ActivityClickHandler(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }
    
    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                final TransactionsListActivity activity = (TransactionsListActivity) listener;
                int defaultCode = TransactionsListActivity.defaultCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            
            case 1: {
                final MatchMakingDetailsActivity activity = (MatchMakingDetailsActivity) listener;
                int defaultCode = MatchMakingDetailsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, R.string.click_cancel_button, Toast.LENGTH_SHORT).show();
                break;
            }
            
            case 2: {
                final AddVideoFromPhoneActivity activity = (AddVideoFromPhoneActivity) listener;
                int defaultCode = AddVideoFromPhoneActivity.defaultCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            
            case 3: {
                final PostsListActivity activity = (PostsListActivity) listener;
                int startOffset = PostsListActivity.startOffset;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every sort indicator is cleared first so that only the most-donated one stays
                // visible, then the sort becomes donates_count descending and loadPosts is called
                // with true.
                activity.hideSortIndicators();
                activity.findCachedViewById(R.id.viewSortMostDonated).setVisibility(View.VISIBLE);
                activity.sortBy = "donates_count";
                activity.sortOrder = "DESC";
                activity.loadPosts(true);
                break;
            }
            
            default: {
                final ShopMainFragment fragment = (ShopMainFragment) listener;
                int defaultCode = ShopMainFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The popup is anchored to the clicked view, which is why v is checked for null
                // first.
                final PopupMenu popup = new PopupMenu(fragment.requireContext(), v);
                String packageName = App.packageName;
                android.view.Menu menu;
                int itemId = 0;
                int titleRes;
                // Shop owners get the full shop menu, others only the option to add a shop
                if (App.ShopPreferences.getShopId() != null) {
                    popup.getMenu().add(1, 1, 1, R.string.my_shop);
                    popup.getMenu().add(1, 2, 1, R.string.edit_shop_info);
                    popup.getMenu().add(1, 3, 1, R.string.add_product);
                    menu = popup.getMenu();
                    // Owners get items 1 to 3 here and the orders list as item 4 from the shared
                    // add below, so their menu has ids 1, 2, 3 and 4.
                    itemId = 4;
                    titleRes = R.string.shop_orders_list;
                } else {
                    menu = popup.getMenu();
                    // Non-owners keep itemId 0, so their menu has a single add-shop item with id
                    // 0.
                    titleRes = R.string.add_shop;
                }
                menu.add(1, itemId, 1, titleRes);
                popup.setOnMenuItemClickListener(new ShopMenuListener2(fragment));
                popup.show();
            }
        }
    }
}
