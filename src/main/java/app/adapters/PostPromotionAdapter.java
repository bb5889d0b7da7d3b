/*
 * Shows post promotions in a RecyclerView, one card per entry of the public promotions list, which
 * getItemCount reads directly. Each bind looks up the row's views by id and fills in the title,
 * owner name, coins and the view or comment amount. It also loads the owner avatar and post
 * thumbnail with Glide, decides whether the used badge shows, and attaches a
 * MultiActionClickListener carrying the promotion. Ownership is judged by comparing the promotion
 * user's id with the "userId" stored in App.ShopPreferences.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.Promotion;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;

import app.listeners.MultiActionClickListener;

public final class PostPromotionAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable, and the adapter never notifies itself of changes, so callers must call a
     * notify method after editing it.
     */
    public ArrayList<Promotion> promotions = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String thumbnail;
        PostViewHolder postViewHolder = (PostViewHolder) viewHolder;
        Promotion promotion = this.promotions.get(position);
        Promotion promotion2 = promotion;
        Context context = postViewHolder.itemView.getContext();
        TextView textView = (TextView) postViewHolder.itemView.findViewById(R.id.tvTitle);
        Post post = promotion2.getPost();
        textView.setText(post == null ? null : post.getTitle());
        ((TextView) postViewHolder.itemView.findViewById(R.id.tvUsername)).setText(promotion2.getUser() == null ? null : promotion2.getUser().getUsername());
        ((TextView) postViewHolder.itemView.findViewById(R.id.tvCoins)).setText(promotion2.getCoins());
        // Only the types "view" and "comment" touch the two layouts. Any other type leaves their
        // visibility and amount as the recycled holder last had them.
        if ("view".equals(promotion2.getType())) {
            ((LinearLayout) postViewHolder.itemView.findViewById(R.id.layoutView)).setVisibility(View.VISIBLE);
            ((LinearLayout) postViewHolder.itemView.findViewById(R.id.layoutComment)).setVisibility(View.GONE);
            ((TextView) postViewHolder.itemView.findViewById(R.id.tvAmountView)).setText(promotion2.getAmount());
        } else if ("comment".equals(promotion2.getType())) {
            ((LinearLayout) postViewHolder.itemView.findViewById(R.id.layoutComment)).setVisibility(View.VISIBLE);
            ((LinearLayout) postViewHolder.itemView.findViewById(R.id.layoutView)).setVisibility(View.GONE);
            ((TextView) postViewHolder.itemView.findViewById(R.id.tvAmountComment)).setText(promotion2.getAmount());
        }
        RequestManager with = Glide.with(context);
        ((RequestBuilder) with.load(promotion2.getUser() == null ? null : promotion2.getUser().getImage()).circleCrop()).into((ImageView) postViewHolder.itemView.findViewById(R.id.imgUser));
        User user = promotion2.getUser();
        boolean z = false;
        boolean isOtherUser;
        if (user != null) {
            Integer id = user.getId();
            String str = App.packageName;
            // When no id is stored the default is -1, so any user whose id is non-null and not -1
            // counts as another user.
            int userId = App.ShopPreferences.getPreferences().getInt("userId", -1);
            // A null user id also counts as another user, and so does a missing user in the else
            // branch.
            isOtherUser = id == null || id.intValue() != userId;
        } else {
            isOtherUser = true;
        }
        // the current user's own promotions are always marked as used
        if (isOtherUser) {
            Integer used = promotion2.getUsed();
            // For other users the badge shows only when used is exactly 1; for example, used 0 or
            // null sets z and hides it. Every branch sets the badge, so a recycled row never keeps
            // the previous row's state.
            if (used == null || used.intValue() != 1) {
                z = true;
            }
            if (z) {
                ((ImageView) postViewHolder.itemView.findViewById(R.id.imgUsed)).setVisibility(View.GONE);
            } else {
                ((ImageView) postViewHolder.itemView.findViewById(R.id.imgUsed)).setVisibility(View.VISIBLE);
            }
        } else {
            ((ImageView) postViewHolder.itemView.findViewById(R.id.imgUsed)).setVisibility(View.VISIBLE);
        }
        RequestManager with2 = Glide.with(context);
        Post post2 = promotion2.getPost();
        // A missing post gives Glide a null thumbnail.
        if (post2 == null) {
            thumbnail = null;
        } else {
            thumbnail = post2.getThumbnail();
        }
        with2.load(thumbnail).into((ImageView) postViewHolder.itemView.findViewById(R.id.imgThumbnail));
        ((LinearLayout) postViewHolder.itemView.findViewById(R.id.layoutMain)).setOnClickListener(new MultiActionClickListener(1, context, promotion2));
    }

    @Override
    public final int getItemCount() {
        return this.promotions.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_promotion_post, parent, false);
        return new PostViewHolder(inflate);
    }

    /**
     * The holder keeps no view references, so onBindViewHolder searches for each view on every
     * bind.
     */
    public static final class PostViewHolder extends RecyclerView.ViewHolder {
        public PostViewHolder(View view) {
            super(view);
        }
    }
}
