/*
 * Shows lives as small rows, each with the username and a circle-cropped avatar. Clicks from every
 * row go to one listener passed in by the caller. Before that listener is attached, each row's
 * layoutMain is tagged with its position, so the shared listener can read the tag back to find
 * which live was tapped.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;

public final class LiveSmallAdapter extends RecyclerView.Adapter {
    public final View.OnClickListener clickListener;
    /**
     * The list is used by reference, so the row count follows whatever the caller later puts into
     * it.
     */
    public final ArrayList<Live> lives;

    /**
     * The ActionClickListener is stored only as a View.OnClickListener.
     */
    public LiveSmallAdapter(final ArrayList<Live> lives, final ActionClickListener clickListener) {
        this.lives = lives;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.lives.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LiveSmallViewHolder liveSmallViewHolder = (LiveSmallViewHolder)holder;
        final Object value = this.lives.get(position);
        final Live live = (Live)value;
        final TextView textView = (TextView)liveSmallViewHolder.itemView.findViewById(R.id.tvUsername);
        final User user = live.getUser();
        // A missing user leaves username null, and setText then clears the name view.
        String username;
        if (user != null) {
            username = user.getUsername();
        }
        else {
            username = null;
        }
        textView.setText((CharSequence)username);
        final RequestManager requestManager = Glide.with(liveSmallViewHolder.itemView.getContext());
        final User user2 = live.getUser();
        // A missing user gives a null image URL, and that null is handed to Glide as is.
        String image;
        if (user2 != null) {
            image = user2.getImage();
        }
        else {
            image = null;
        }
        ((RequestBuilder)requestManager.load(image).circleCrop()).into((ImageView)liveSmallViewHolder.itemView.findViewById(R.id.imgImage));
        // The position is read back by the shared click listener.
        ((FrameLayout)liveSmallViewHolder.itemView.findViewById(R.id.layoutMain)).setTag((Object)position);
        ((FrameLayout)liveSmallViewHolder.itemView.findViewById(R.id.layoutMain)).setOnClickListener(this.clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_small, parent, false);
        return new LiveSmallViewHolder(inflate);
    }

    public final class LiveSmallViewHolder extends RecyclerView.ViewHolder {
        public LiveSmallViewHolder(final View view) {
            super(view);
        }
    }
}
