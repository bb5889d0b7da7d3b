/*
 * Shows a list of Nft items, one row each, with the item's file loaded as a circular image, its
 * creation date, its name and its wallet text. The adapter keeps the list it was given. Each bind
 * looks up the row's views by id again, because NftViewHolder stores no references.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Nft;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiClient;

public final class NftAdapter extends RecyclerView.Adapter {

    /**
     * Only items from the constructor is kept.
     */
    public final ArrayList<Nft> nfts;

    @Override
    public final int getItemCount() {
        return this.nfts.size();
    }

    public static final class NftViewHolder extends RecyclerView.ViewHolder {

        public NftViewHolder(View view) {
            super(view);
        }
    }

    public NftAdapter(ArrayList items, ApiClient apiClient) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.nfts = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i2) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nft, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new NftViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int itemPosition) {
        // The cast holds because onCreateViewHolder only creates NftViewHolder.
        NftViewHolder holder = (NftViewHolder) viewHolder;
        Context ctx = holder.itemView.getContext();
        Object element = this.nfts.get(itemPosition);
        Intrinsics.checkNotNullExpressionValue(element, "items[itemPosition]");
        // The Glide request below applies CenterCrop and then CircleCrop, in that order. The image
        // is first scaled to fill the view, then masked to a circle, and it is loaded
        // asynchronously into imgImage.
        Nft item = (Nft) element;
        ((RequestBuilder) Glide.with(ctx).load(item.getFile()).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into((ImageView) holder.itemView.findViewById(R.id.imgImage));
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tvDate);
        textView.setText(item.getCreatedAt());
        TextView titleView = (TextView) holder.itemView.findViewById(R.id.tvTitle);
        titleView.setText(item.getName());
        TextView walletView = (TextView) holder.itemView.findViewById(R.id.tvWalletAddress);
        walletView.setText(item.getWallet());
    }
}
