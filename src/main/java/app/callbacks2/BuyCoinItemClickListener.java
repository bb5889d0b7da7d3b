/*
 * Click handler whose type picks the action. Type 0 opens GoogleAdsActivity from BuyCoinActivity
 * with a coin amount. Any other value asks the server to remove a basket item on behalf of
 * BasketAdapter. owner and item must match the casts of the chosen branch, or onClick throws
 * ClassCastException.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import adapters.BasketAdapter;
import adapters.RemoveBasketItemCallback;
import app.network.ApiClient;
import app.network.BosterApi;

import ir.welrovik.app.android.boster.play.models.BasketItem;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BuyCoinItemClickListener implements View.OnClickListener {
    public final Object item;
    public final Object owner;
    public final int type;

    public BuyCoinItemClickListener(int type, Object owner, Object item) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                BuyCoinActivity buyCoinActivity = (BuyCoinActivity) this.owner;
                // item must be the reward amount as a String, and it reaches GoogleAdsActivity as
                // the rewardCoins extra.
                String rewardCoins = (String) this.item;
                int unsetValue = BuyCoinActivity.UNSET;
                Intrinsics.checkNotNullParameter(buyCoinActivity, "this$0");
                Intent intent = new Intent(buyCoinActivity, GoogleAdsActivity.class);
                intent.putExtra("rewardCoins", rewardCoins);
                buyCoinActivity.startActivity(intent);
                return;

            default:
                BasketAdapter basketAdapter = (BasketAdapter) this.owner;
                BasketItem item = (BasketItem) this.item;
                Intrinsics.checkNotNullParameter(basketAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                BosterApi bosterApi = ApiClient.getInstance().getService();
                // A basket item without a product sends a null id instead of failing here.
                // RemoveBasketItemCallback is given both the adapter and the exact item that was
                // clicked to handle the reply.
                Product product = item.getProduct();
                // A count of 0 removes the product from the basket
                bosterApi.changeBasketCount(product != null ? product.getId() : null, 0).enqueue(new RemoveBasketItemCallback(basketAdapter, item));
        }
    }
}
