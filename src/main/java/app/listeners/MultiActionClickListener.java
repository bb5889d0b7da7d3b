/*
 * Handles three kinds of click, picked by actionType: opening an update link from an error
 * response, opening a promoted post's details, or listing the products of a tapped category.
 * Payload and host are typed as Object and take different roles per kind, so constructor callers
 * must pass them in the order each kind casts them.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.Promotion;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import java.util.ArrayList;

public final class MultiActionClickListener implements View.OnClickListener {

    private final int actionType;
    private final Object payload;
    private final Object host;

    public MultiActionClickListener(int actionType, @NonNull Object payload, @NonNull Object host) {
        this.actionType = actionType;
        this.payload = payload;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                // For kind 0, payload is the response holding the update URL and host is the
                // activity. The VIEW intent lets the system open the URL in an app that handles
                // it.
                EnhancedResponse error = (EnhancedResponse) payload;
                ThemedActivity activity = (ThemedActivity) host;
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(error.getUpdate_url())));
                break;
            }
            case 1: {
                // Kind 1 reverses the roles: payload is the Context and host is the Promotion.
                Context context = (Context) payload;
                Promotion promotion = (Promotion) host;
                Intent intent = new Intent(context, PostDetailsActivity.class);
                Post post = promotion.getPost();
                // postId is null when the promotion has no post. The promotion's type and amount
                // go along as extras.
                intent.putExtra("postId", post != null ? post.getId() : null);
                intent.putExtra("forPromotion", promotion.getType());
                intent.putExtra("promotionAmount", promotion.getAmount());
                context.startActivity(intent);
                break;
            }
            default: {
                // For any other kind, payload is the category list and host is the Context. A tag
                // that is not an integer string makes parseInt throw NumberFormatException.
                ArrayList categories = (ArrayList) payload;
                Context context = (Context) host;
                // The clicked view's tag holds the category's index in the list.
                Category category = (Category) categories.get(Integer.parseInt(view.getTag().toString()));
                Intent intent = new Intent(context, ProductsListActivity.class);
                intent.putExtra("categoryId", category.getId());
                context.startActivity(intent);
                break;
            }
        }
    }
}
