/*
 * Lists lives in a RecyclerView, with support for an optional header row at position 0. Counts,
 * view types and list indexes are all shifted by one when headerView is non-null. Since the only
 * constructor sets headerView to null, the adapter currently behaves as a plain list. Each live
 * row shows the username, the title, tags joined as " #tag" text and a circle-cropped avatar. A
 * tap on the row goes to a DetailActionClickListener with action code 2, given the context and the
 * live.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.DetailActionClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.Tag;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;
import java.util.Iterator;

public final class LiveAdapter extends RecyclerView.Adapter {
    /**
     * When non-null, this one view is used as the header row's holder view.
     */
    public final View headerView;
    public final ArrayList<Live> lives;

    public LiveAdapter(final ArrayList<Live> lives) {
        this.lives = lives;
        this.headerView = null;
    }

    @Override
    public int getItemCount() {
        int size;
        if (this.headerView == null) {
            size = 0;
        }
        else {
            size = 1;
        }
        // For example, 3 lives with a header gives 4 rows, and without one it gives 3.
        return this.lives.size() + size;
    }

    // The optional header takes view type 1 at position 0; every other row is a live.
    @Override
    public int getItemViewType(final int position) {
        if (this.headerView != null && position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LiveViewHolder liveViewHolder = (LiveViewHolder)holder;
        final Context context = liveViewHolder.itemView.getContext();
        int headerOffset;
        if (this.headerView != null) {
            headerOffset = 1;
        }
        else {
            headerOffset = 0;
        }
        // With a header, position 1 maps to lives index 0. The header row at position 0 maps to
        // -1, which is never read because of the check below.
        final int itemPosition = position - headerOffset;
        // The return comes before lives.get, so the header row never indexes the list at -1.
        if (this.getItemViewType(position) != 0) {
            return;
        }
        final Object value = this.lives.get(itemPosition);
        final Live live = (Live)value;
        final TextView textView = (TextView)liveViewHolder.itemView.findViewById(R.id.tvUsername);
        // A live may have no user, in which case the username shown is null and the avatar URL is
        // null.
        final User user = live.getUser();
        String username = null;
        if (user != null) {
            username = user.getUsername();
        }
        textView.setText((CharSequence)username);
        ((TextView)liveViewHolder.itemView.findViewById(R.id.tvTitle)).setText((CharSequence)live.getTitle());
        // The tag view is cleared first; when the tag list is null, it stays empty.
        ((TextView)liveViewHolder.itemView.findViewById(R.id.tvTags)).setText((CharSequence)"");
        if (live.getTags() != null) {
            // Each tag is appended to the view's current text. For example, tags "a" and "b"
            // produce " #a #b", with a leading space.
            final Iterator iterator = live.getTags().iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final Tag tag = (Tag)next;
                ((TextView)liveViewHolder.itemView.findViewById(R.id.tvTags)).setText((CharSequence)((String)((TextView)liveViewHolder.itemView.findViewById(R.id.tvTags)).getText() + " #" + tag.getTag()));
            }
        }
        final RequestManager requestManager = Glide.with(context);
        final User user2 = live.getUser();
        String image = null;
        if (user2 != null) {
            image = user2.getImage();
        }
        ((RequestBuilder)((RequestBuilder)requestManager.load(image).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())).circleCrop()).into((ImageView)liveViewHolder.itemView.findViewById(R.id.imgImage));
        ((LinearLayout)liveViewHolder.itemView.findViewById(R.id.layoutMain)).setOnClickListener((View.OnClickListener)new DetailActionClickListener(2, context, live));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View type 0 means a live row and gets a fresh layout. Any other type reuses the single
        // headerView.
        if (viewType == 0) {
            final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_large, parent, false);
            viewHolder = new LiveViewHolder(inflate);
        }
        else {
            final View header = this.headerView;
            viewHolder = new LiveViewHolder(header);
        }
        return viewHolder;
    }

    public static final class LiveViewHolder extends RecyclerView.ViewHolder {
        public LiveViewHolder(final View view) {
            super(view);
        }
    }
}
