package app.listeners4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import nd.f_2;

/**
 * Opens the posts list for the user shown on UserDetailsActivity.
 */
public final class OpenPostsListener implements View.OnClickListener {
    public final UserDetailsActivity activity;
    public final f_2 user;

    @Override
    public final void onClick(final View view) {
        final Context activity = (Context)this.activity;
        final f_2 user = this.user;
        final Intent intent = new Intent(activity, (Class)PostsListActivity.class);
        // The posts screen receives user.d under "userId"; user must be non-null when clicked.
        intent.putExtra("userId", user.d);
        this.activity.startActivity(intent);
    }

    public OpenPostsListener(final UserDetailsActivity activity, final f_2 user) {
        this.activity = activity;
        this.user = user;
    }
}
