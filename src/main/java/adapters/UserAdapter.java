/*
 * Shows users with a circle-cropped avatar, and marks the ones who are live. A user whose
 * getLive() is null gets a hidden live label, no avatar background and a MatchClickListener with
 * code 1. A user who is live gets a visible label, a dot background and a
 * LiveDetailsClickListener. Both listeners read the context stored on this adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.MatchClickListener;
import com.bumptech.glide.Glide;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;

public final class UserAdapter extends RecyclerView.Adapter {
    /**
     * This holds the FragmentActivity passed in. LiveDetailsClickListener reads it directly to
     * build and start its intent.
     */
    public final Context context;
    public final ArrayList<User> users;

    public UserAdapter(final FragmentActivity activity, final ArrayList<User> users) {
        this.context = activity;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final UserViewHolder userViewHolder = (UserViewHolder)holder;
        final Object value = this.users.get(position);
        final User user = (User)value;
        final Context context = this.context;
        // When the context is null, the avatar load is skipped and the holder keeps whatever image
        // it showed before.
        if (context != null) {
            Glide.with(context).load(user.getImage()).circleCrop().into(userViewHolder.imageView);
        }
        // Both branches set the label's visibility, the background and the click listener. This
        // way a recycled holder never keeps the live styling or the listener from a different
        // user.
        if (user.getLive() == null) {
            // Background resource 0 removes the
            // drawable.
            userViewHolder.liveLabel.setVisibility(View.GONE);
            userViewHolder.imageView.setBackgroundResource(0);
            userViewHolder.layoutMain.setOnClickListener((View.OnClickListener)new MatchClickListener(1, this, user));
        }
        else {
            userViewHolder.liveLabel.setVisibility(View.VISIBLE);
            userViewHolder.imageView.setBackgroundResource(R.drawable.shape_dot);
            // This listener reads user.getLive() when clicked, which is non-null at the time of
            // binding.
            userViewHolder.layoutMain.setOnClickListener((View.OnClickListener)new LiveDetailsClickListener(this, user));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_subscription_recycler, parent, false);
        return new UserViewHolder(inflate);
    }

    /**
     * The holder finds its three views once, so each bind only updates them.
     */
    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public View layoutMain;
        public TextView liveLabel;
        public ImageView imageView;

        public UserViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.imgUserImage);
            this.imageView = (ImageView)viewById;
            final View viewById2 = view.findViewById(R.id.tvLive);
            this.liveLabel = (TextView)viewById2;
            final View viewById3 = view.findViewById(R.id.layoutMain);
            this.layoutMain = viewById3;
        }
    }
}
