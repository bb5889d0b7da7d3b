/*
 * Dispatches a click to one of two screens based on an integer kind fixed at construction. Kind 0
 * treats owner as a ShopDetailsActivity and item as a Shop, and opens the products list for that
 * shop. Every other kind treats owner as a PostAdapter and item as a Post, and opens the post's
 * details from the adapter's context. The caller must pair kind with matching owner and item
 * types, because each branch casts them.
 */
package app.callbacks3;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import app.adapters.PostAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ActionClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 opens the shop's products, any other kind opens the post
        switch (kind) {
            case 0:
                final ShopDetailsActivity activity = (ShopDetailsActivity) owner;
                Shop shop = (Shop) item;
                int i = ShopDetailsActivity.INITIAL_PAGE;
                Intent intent = new Intent(activity, ProductsListActivity.class);
                intent.putExtra("shopId", shop.getId());
                activity.startActivity(intent);
                break;
            default:
                PostAdapter adapter = (PostAdapter) owner;
                Post post = (Post) item;
                Intent intent2 = new Intent(adapter.getContext(), PostDetailsActivity.class);
                // A null post still opens the details screen, with a null postId extra.
                intent2.putExtra("postId", post != null ? post.getId() : null);
                adapter.getContext().startActivity(intent2);
                break;
        }
    }
}
