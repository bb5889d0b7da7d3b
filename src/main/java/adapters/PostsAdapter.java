/*
 * Shows posts in a RecyclerView, one row per entry in posts. onCreateViewHolder inflates the row
 * and PostViewHolder looks up its child views once; onBindViewHolder then fills title, formatted
 * duration and thumbnail, sizes the thumbnail and container from the window width, and attaches
 * click listeners. The list is read directly, so changes to posts appear only after the caller
 * notifies the adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.AppUtils;
import com.bumptech.glide.Glide;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Post;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.PostViewHolder> {
    public final ArrayList<Post> posts;
    public final RecyclerView recyclerView;

    public PostsAdapter(ArrayList<Post> posts, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(posts, "posts");
        this.posts = posts;
        this.recyclerView = recyclerView;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PostsAdapter.PostViewHolder postViewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every branch inflates adapter_posts_grid, so neither the layout manager type nor its
        // orientation (0 horizontal, 1 vertical) changes the row layout.
        if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            Integer orientation = linearLayoutManager == null ? null : Integer.valueOf(linearLayoutManager.getOrientation());
            if (orientation != null && orientation.intValue() == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_posts_grid, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                postViewHolder = new PostViewHolder(view);
            } else {
                if (orientation == null || orientation.intValue() != 1) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_posts_grid, parent, false);
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    postViewHolder = new PostViewHolder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_posts_grid, parent, false);
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    postViewHolder = new PostViewHolder(view);
                }
            }
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_posts_grid, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            postViewHolder = new PostViewHolder(view);
        }
        return postViewHolder;
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        Object obj = this.posts.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "posts[position]");
        Post post = (Post) obj;
        Context context = holder.itemView.getContext();
        holder.titleView.setText(post.getTitle());
        holder.durationView.setText(AppUtils.formatDuration(post.getDuration()));
        Glide.with(context).load(post.getThumbnail()).into((ImageView) holder.thumbnailView);
        // The thumbnail takes half the window width after subtracting 16dp, with a 16:9 height.
        // Example: a 1080px window with dpToPx returning 48 gives (1080 - 48) / 2 = 516 wide and
        // 516 * 9 / 16 = 290 high after integer truncation.
        int windowWidth = (AppUtils.getWindowWidth(context) - AppUtils.dpToPx(context, 16.0f)) / 2;
        int height = (windowWidth * 9) / 16;
        holder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(windowWidth, height));
        // The container gets half the full window width and keeps the height set in its layout.
        holder.layoutMain.setLayoutParams(new FrameLayout.LayoutParams(AppUtils.getWindowWidth(context) / 2, holder.layoutMain.getLayoutParams().height));
        holder.moreButton.setOnClickListener(new NoOpClickListener());
        // The listener gets the context and post of this bind, so each rebind replaces it with the
        // current post.
        holder.layoutMain.setOnClickListener(new PostClickListener(this, context, post));
    }

    @Override
    public int getItemCount() {
        return this.posts.size();
    }

    /**
     * Child views are looked up once when the holder is created so each bind reuses them; every id
     * must exist in the inflated layout or the not-null checks throw.
     */
    public static final class PostViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutMain;
        public TextView titleView;
        public TextView durationView;
        public ImageView thumbnailView;
        public ImageView moreButton;

        public PostViewHolder(View itemView) {
            super(itemView);
            View mainView = itemView.findViewById(R.id.layoutMain);
            Intrinsics.checkNotNullExpressionValue(mainView, "itemView.findViewById(R.id.layoutMain)");
            this.layoutMain = (LinearLayout) mainView;
            View titleTextView = itemView.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(titleTextView, "itemView.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) titleTextView;
            View durationTextView = itemView.findViewById(R.id.tvDuration);
            Intrinsics.checkNotNullExpressionValue(durationTextView, "itemView.findViewById(R.id.tvDuration)");
            this.durationView = (TextView) durationTextView;
            View thumbnailImageView = itemView.findViewById(R.id.imgThumbnail);
            Intrinsics.checkNotNullExpressionValue(thumbnailImageView, "itemView.findViewById(R.id.imgThumbnail)");
            this.thumbnailView = (ImageView) thumbnailImageView;
            View moreImageView = itemView.findViewById(R.id.imgMore);
            Intrinsics.checkNotNullExpressionValue(moreImageView, "itemView.findViewById(R.id.imgMore)");
            this.moreButton = (ImageView) moreImageView;
        }
    }
}
