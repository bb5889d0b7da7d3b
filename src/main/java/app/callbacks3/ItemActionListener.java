/*
 * One click listener shared by three screens; the type given at construction picks the action.
 * Type 0 opens the shop of a product, type 1 toggles following the host of a live, and any other
 * value opens a post from a user profile. Each branch casts source and item to the classes its
 * screen passes, so a mismatched type fails with ClassCastException on click. The follow branch
 * disables its button, sends the new state to the API and hands the reply to LiveFollowCallback
 * together with that state.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import app.listeners.ThemedActivity;
import app.listeners3.LiveFollowCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

public final class ItemActionListener implements View.OnClickListener {

    /**
     * All values other than 0 and 1 fall through to the post branch.
     */
    public final int type;

    public final ThemedActivity source;

    public final Object item;

    public ItemActionListener(ThemedActivity source, Object item, int type) {
        this.type = type;
        this.source = source;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                gotoShop(view);
                break;
            case 1:followUser(view);
                break;
            default:showPostDetails(view);
                break;
        }
    }

    private void gotoShop(View view) {
        // The clicked view is not read; the product's shop id is the only extra passed on.
        Context activity = (ProductDetailsActivity) this.source;
        Product product = (Product) this.item;
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra("shopId", product.getShopId());
        activity.startActivity(intent);
    }

    private void followUser(View view) {
        LiveDetailsActivity activity = (LiveDetailsActivity) this.source;
        Live live = (Live) this.item;

        int defaultInt = LiveDetailsActivity.DEFAULT_INT;
        // A ToggleButton flips its checked state before its click listener runs, so this is the
        // state the user just chose: 1 to follow, 0 to unfollow.
        int following = ((ToggleButton) activity.findCachedViewById(R.id.btnFollow)).isChecked() ? 1 : 0;
        User user = live.getUser();
        // A live without a user sends a null id to the API.
        Integer userId = user != null ? user.getId() : null;
        ((ToggleButton) activity.findCachedViewById(R.id.btnFollow)).setEnabled(false);
        BosterApi apiService = ApiClient.getInstance().getService();
        // The callback is given the requested state so it can handle the reply for that state.
        BosterApi.Defaults.followUser(apiService, userId, following, 0, 12).enqueue(new LiveFollowCallback(activity, following));
    }

    private void showPostDetails(View view) {
        Context activity = (UserDetailsActivity) this.source;
        Post post = (Post) this.item;

        int initValue = UserDetailsActivity.INIT_VALUE;

        // A null id is stored in the intent as a null Integer extra.
        Integer id = post.getId();

        Intent intent = new Intent(activity, PostDetailsActivity.class);
        intent.putExtra("postId", id);
        activity.startActivity(intent);
    }
}
