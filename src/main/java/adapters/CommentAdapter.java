/*
 * Shows live comments in a RecyclerView, with the comment text, the author's username and a
 * circle-cropped avatar for each row. The author may be null; then the username and the image URL
 * are both null. A tap on the avatar goes to an OrderActionClickListener with action code 2, which
 * is given this adapter and the comment. Images load through Glide using the context passed to the
 * constructor, not the row's context.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.OrderActionClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;

public final class CommentAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<Comment> comments;

    public CommentAdapter(final Context context, final ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CommentViewHolder commentViewHolder = (CommentViewHolder)holder;
        final Object value = this.comments.get(position);
        // Every view is looked up on each bind because the holder caches no view references.
        final Comment comment = (Comment)value;
        ((TextView)commentViewHolder.itemView.findViewById(R.id.tvComment)).setText((CharSequence)comment.getComment());
        final TextView textView = (TextView)commentViewHolder.itemView.findViewById(R.id.tvUser);
        final User user = comment.getUser();
        // With a null user, username stays null and setText gets null, which leaves the name view
        // empty.
        String username = null;
        if (user != null) {
            username = user.getUsername();
        }
        textView.setText((CharSequence)username);
        ((ImageView)commentViewHolder.itemView.findViewById(R.id.imgUser)).setOnClickListener((View.OnClickListener)new OrderActionClickListener(2, (CommentAdapter)this, comment));
        // Glide's lifecycle here follows the adapter's stored context rather than the row's view
        // context.
        final RequestManager requestManager = Glide.with(this.context);
        final User user2 = comment.getUser();
        // A null user gives a null image. Glide still receives the request, so the row's previous
        // image is not carried over.
        String image = null;
        if (user2 != null) {
            image = user2.getImage();
        }
        ((RequestBuilder)requestManager.load(image).circleCrop()).into((ImageView)commentViewHolder.itemView.findViewById(R.id.imgUser));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_comment, parent, false);
        return new CommentViewHolder(inflate);
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentViewHolder(final View view) {
            super(view);
        }
    }
}
