/*
 * Shows basket rows in a RecyclerView, optionally preceded by one fixed header view, and lets the
 * user change a row's quantity or remove it. onBindViewHolder fills each row from a BasketItem and
 * attaches click listeners that capture the row's index into items. The plus and minus listeners
 * call updateItemCount, which sends the new count to the server and hands the reply to
 * ChangeBasketCountCallback. That callback and RemoveBasketItemCallback write back into the shared
 * items list and report the order total through totalListener. Whenever headerView is set, an
 * index into items is the adapter position minus one.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.ItemClickListener2;
import app.listeners.DispatchClickListener;
import app.network.ApiClient;
import app.network.BosterApi;
import com.bumptech.glide.Glide;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.BasketItem;
import ir.welrovik.app.android.boster.play.models.Product;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.BasketViewHolder> {
    /**
     * Used by the count and remove callbacks to route API errors to the screen when it is a
     * ThemedActivity.
     */
    public final Activity activity;
    /**
     * Shared with the callbacks, which change item counts or remove items in place after server
     * replies.
     */
    public final ArrayList<BasketItem> items;
    /**
     * Optional; when null there is no header slot and adapter positions equal item indices.
     */
    public final View headerView;
    /**
     * True shows the remove button and the plus/minus controls; false hides them and shows a
     * read-only total count instead.
     */
    public final boolean showActions;
    /**
     * Optional receiver of the order total string returned by the server after a count change or
     * removal.
     */
    public final OnBasketTotalListener totalListener;

    public static final class BasketViewHolder extends RecyclerView.ViewHolder {
        public BasketViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnBasketTotalListener {
        void onTotalChanged(String total);
    }

    public BasketAdapter(Activity activity, ArrayList<BasketItem> items, View headerView, boolean showActions, OnBasketTotalListener totalListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(items, "items");
        this.activity = activity;
        this.items = items;
        this.headerView = headerView;
        this.showActions = showActions;
        this.totalListener = totalListener;
    }

    @Override
    public int getItemCount() {
        // The header adds one slot, so three items with a header give a count of four.
        return items.size() + (headerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the header, which only ever sits at position 0; every other position, and
        // every position when there is no header, is a basket row of type 0.
        return (headerView == null || position != 0) ? 0 : 1;
    }

    @Override
    public BasketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        final BasketViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_basket, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new BasketViewHolder(view);
        } else {
            // The header is wrapped as-is rather than inflated; the not-null check holds because
            // type 1 is only returned when headerView is set.
            View headerView = this.headerView;
            Intrinsics.checkNotNull(headerView);
            holder = new BasketViewHolder(headerView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BasketViewHolder holder, int position) {
        int showNft;
        Integer nft;

        final Context context = holder.itemView.getContext();
        // Adapter positions are shifted by one when a header view is shown
        final int itemPosition = position - ((headerView == null) ? 0 : 1);

        // The header needs no binding; only type 0 rows are filled in, and for them itemPosition
        // is the index into items, e.g. adapter position 1 with a header reads items[0].
        if (getItemViewType(position) == 0) {
            Object entry = this.items.get(itemPosition);
            Intrinsics.checkNotNullExpressionValue(entry, "items[itemPosition]");
            final BasketItem item = (BasketItem) entry;

            TextView titleView = (TextView) holder.itemView.findViewById(R.id.tvTitle);
            Product product = item.getProduct();
            // A row whose item has no product shows an empty title.
            titleView.setText(product == null ? null : product.getName());

            TextView priceView = (TextView) holder.itemView.findViewById(R.id.tvPrice);
            priceView.setText(item.getPrice());

            ImageView priceCurrencyView = (ImageView) holder.itemView.findViewById(R.id.imgPriceCurrency);
            // The row's own currency icon takes precedence; the product's currency icon is the
            // fallback.
            if (item.getCurrencyIcon() == null) {
                Glide.with(context).load(item.getProduct() == null ? null : item.getProduct().getCurrencyIcon()).into(priceCurrencyView);
            } else {
                Glide.with(context).load(item.getCurrencyIcon()).into(priceCurrencyView);
            }

            TextView totalPriceView = (TextView) holder.itemView.findViewById(R.id.tvTotalPrice);
            totalPriceView.setText(context.getString(R.string.basket_total_price_format, item.getTotalPrice()));

            Glide.with(context).load(item.getCurrencyIcon())
                    .into((ImageView) holder.itemView.findViewById(R.id.imgTotalPriceCurrency));

            TextView totalCountView = (TextView) holder.itemView.findViewById(R.id.tvTotalCount);
            totalCountView.setText(context.getString(R.string.total_count_format, item.getCount()));

            TextView countView = (TextView) holder.itemView.findViewById(R.id.tvCount);
            countView.setText(String.valueOf(item.getCount()));

            Glide.with(context).load(item.getProduct() == null ? null : item.getProduct().getThumbnail())
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .into((ImageView) holder.itemView.findViewById(R.id.imgImage));

            // The basic price and discount appear only when price and basic price differ as
            // strings. Both are parsed as integers, so they must hold plain whole numbers.
            // Example: basic 200 and price 150 give (200 - 150) * 100 / 200 = 25; integer division
            // truncates, so basic 300 and price 200 give 33. A null or zero basic price yields 0
            // instead of dividing by zero.
            if (!Intrinsics.areEqual(item.getPrice(), item.getBasicPrice())) {
                int percent;
                if (item.getBasicPrice() == null || Integer.parseInt(item.getBasicPrice()) == 0) {
                    percent = 0;
                } else {
                    percent = ((Integer.parseInt(item.getBasicPrice()) - ((item.getPrice() == null) ? 0 : Integer.parseInt(item.getPrice()))) * 100) / Integer.parseInt(item.getBasicPrice());
                }
                TextView basicPriceView = (TextView) holder.itemView.findViewById(R.id.tvPriceBasic);
                basicPriceView.setText(item.getBasicPrice());

                TextView discountView = (TextView) holder.itemView.findViewById(R.id.tvDiscount);
                discountView.setText(context.getString(R.string.percent, percent));
                ((TextView) holder.itemView.findViewById(R.id.tvPriceBasic)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tvDiscount)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.tvPriceBasic)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tvDiscount)).setVisibility(View.GONE);
            }
            ((LinearLayout) holder.itemView.findViewById(R.id.layoutMain)).setOnClickListener(new ItemClickListener2(3, context, item.getProduct()));
            ((ImageView) holder.itemView.findViewById(R.id.imgPlus)).setOnClickListener(new BasketIncrementClickListener(item, this, context, itemPosition, holder));
            ((ImageView) holder.itemView.findViewById(R.id.imgMinus)).setOnClickListener(new BasketDecrementClickListener(item, this, context, itemPosition, holder));
            ((ImageView) holder.itemView.findViewById(R.id.imgRemoveFromBasket)).setOnClickListener(new DispatchClickListener(2, this, item));
            ((ImageView) holder.itemView.findViewById(R.id.imgRemoveFromBasket)).setVisibility(this.showActions ? 0 : 8);
            ((LinearLayout) holder.itemView.findViewById(R.id.layoutChange)).setVisibility(this.showActions ? 0 : 8);
            ((TextView) holder.itemView.findViewById(R.id.tvTotalCount)).setVisibility(this.showActions ? 8 : 0);
            // The item's own flag decides the NFT badge; only when it is null does the product's
            // flag apply, with a missing product or flag counting as 0. The badge is visible (0)
            // only for a value of 1 and gone (8) otherwise.
            if (item.isNft() == null) {
                Product nftProduct = item.getProduct();
                if (((nftProduct == null || (nft = nftProduct.isNft()) == null) ? 0 : nft.intValue()) == 1) {
                    showNft = 1;
                } else {
                    showNft = 0;
                }
                ImageView nftView = (ImageView) holder.itemView.findViewById(R.id.imgNft);
                int visibility = showNft == 0 ? 8 : 0;
                nftView.setVisibility(visibility);
            } else {
                ImageView nftView = (ImageView) holder.itemView.findViewById(R.id.imgNft);
                int visibility = item.isNft() == 1 ? 0 : 8;
                nftView.setVisibility(visibility);
            }
        }
    }

    /**
     * Called by the plus and minus listeners with an index into items, not an adapter position. It
     * swaps the change controls for a progress bar so the row takes no further count taps until
     * the reply, then asks the server for the new count. The item's count and the row's texts stay
     * unchanged until ChangeBasketCountCallback reports success.
     */
    public final void updateItemCount(int position, int newCount, Context context, View itemView) {
        Object entry = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(entry, "items[position]");
        final BasketItem item = (BasketItem) entry;

        ((ProgressBar) itemView.findViewById(R.id.prg)).setVisibility(View.VISIBLE);
        ((LinearLayout) itemView.findViewById(R.id.layoutChange)).setVisibility(View.GONE);
        BosterApi boster = ApiClient.getInstance().getService();

        // An item without a product sends a null id.
        boster.changeBasketCount(item.getProduct() == null ? null : item.getProduct().getId(), newCount)
                .enqueue(new ChangeBasketCountCallback(itemView, newCount, item, context, this));
    }
}
