/*
 * Click listener shared by the product page, the follower list and product lists. The type selects
 * adding the product to the basket, opening a follower's profile, or opening the product editor.
 * The basket branch shows a loading dialog and stores it on the activity. It then sends a basket
 * change for the product and leaves AddToBasketCallback to dismiss the dialog and report the
 * result.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.jvm.internal.Ref;

import app.adapters.FollowerListAdapter;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

/**
 * The type picks the action and the runtime types of context and item. 0: ProductDetailsActivity
 * with Ref.IntRef. 1: FollowerListAdapter with User. Anything else: Context with Product. A wrong pairing
 * throws ClassCastException.
 */
public final class ProductActionListener implements View.OnClickListener {

    public final int type;
    public final Object context;

    public final Object item;

    public ProductActionListener(int type, Object context, Object item) {
        this.type = type;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:addProduct(view);
                break;
            case 1:showFollowerDetail(view);
                break;
            default:editProduct(view);
                break;
        }
    }

    private void addProduct(View view) {
        ProductDetailsActivity activity = (ProductDetailsActivity) this.context;
        Ref.IntRef productId = (Ref.IntRef) this.item;
        int initValue = ProductDetailsActivity.INIT_VALUE;
        // The id is read from the holder at click time, so any later change to it is picked up.
        int id = productId.element;
        // Stored on the activity because AddToBasketCallback reads progressHelper to dismiss the
        // dialog when the reply arrives.
        activity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
        ApiClient.getInstance().getService().changeBasketCount(id, 1).enqueue(new AddToBasketCallback(activity));
    }


    private void editProduct(View view) {
        Context context = (Context) this.context;
        Product item = (Product) this.item;
        Intent intent = new Intent(context, AddProductActivity.class);
        // Uses the same productId extra key as the details screen, but here the product id is sent
        // to AddProductActivity.
        intent.putExtra("productId", item.getId());
        context.startActivity(intent);
    }

    private void showFollowerDetail(View view) {
        FollowerListAdapter adapter = (FollowerListAdapter) this.context;
        User user = (User) this.item;
        Intent intent = new Intent(adapter.getContext(), UserDetailsActivity.class);
        // A null user leaves the extra null instead of throwing.
        intent.putExtra("userId", user != null ? user.getId() : null);
        adapter.getContext().startActivity(intent);
    }
}
