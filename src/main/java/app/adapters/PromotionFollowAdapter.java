/*
 * Shows follow promotions in a RecyclerView, one row per entry of the public promotions list. Each
 * bind fills in the user's name and coins and loads the circular avatar with Glide. It then shows
 * either a following button or a follow layout according to the used flag and attaches a
 * PromotionOrShareClickListener of type 0 carrying the promotion. The holder stores no views, so
 * every bind finds them by id on the item view.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Promotion;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;

public final class PromotionFollowAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable, and the adapter never notifies itself, so callers must call a notify
     * method after changing it.
     */
    public ArrayList<Promotion> promotions = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FollowViewHolder followViewHolder = (FollowViewHolder) viewHolder;
        Promotion promotion = promotions.get(position);
        Promotion promotion2 = promotion;
        Context context = followViewHolder.itemView.getContext();
        TextView textView = (TextView) followViewHolder.itemView.findViewById(R.id.tvUsername);
        User user = promotion2.getUser();
        // A missing user sets null text, which clears any name left in a recycled row.
        textView.setText(user == null ? null : user.getUsername());
        ((TextView) followViewHolder.itemView.findViewById(R.id.tvCoins)).setText(promotion2.getCoins());
        RequestManager with = Glide.with(context);
        User user2 = promotion2.getUser();
        ((RequestBuilder) with.load(user2 == null ? null : user2.getImage()).circleCrop()).into((ImageView) followViewHolder.itemView.findViewById(R.id.imgUserImage));
        // A null used value counts as 0, so only an explicit 1 shows the following button. Both
        // branches set both views because recycled holders keep the last row's visibility.
        if ((promotion2.getUsed() == null ? 0 : promotion2.getUsed().intValue()) == 1) {
            ((Button) followViewHolder.itemView.findViewById(R.id.btnFollowing)).setVisibility(View.VISIBLE);
            ((LinearLayout) followViewHolder.itemView.findViewById(R.id.layoutFollow)).setVisibility(View.GONE);
        } else {
            ((Button) followViewHolder.itemView.findViewById(R.id.btnFollowing)).setVisibility(View.GONE);
            ((LinearLayout) followViewHolder.itemView.findViewById(R.id.layoutFollow)).setVisibility(View.VISIBLE);
        }
        ((LinearLayout) followViewHolder.itemView.findViewById(R.id.layoutMain)).setOnClickListener(new PromotionOrShareClickListener(0, context, promotion2));
    }

    @Override
    public final int getItemCount() {
        return this.promotions.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false so that RecyclerView can attach it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_promotion_follow, parent, false);
        return new FollowViewHolder(inflate);
    }

    /**
     * This holder is only a typed wrapper around itemView.
     */
    public static final class FollowViewHolder extends RecyclerView.ViewHolder {
        public FollowViewHolder(View view) {
            super(view);
        }
    }
}
