/*
 * Opens the posts list for a user when clicked, with the user id read from a shared IntRef.
 */
package app.listeners4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import kotlin.jvm.internal.Ref;

public final class OpenPostsListener implements View.OnClickListener {
    public final UserDetailsActivity activity;
    public final Ref.IntRef user;

    @Override
    public final void onClick(final View view) {
        final Context activity = (Context)this.activity;
        final Ref.IntRef user = this.user;
        final Intent intent = new Intent(activity, (Class)PostsListActivity.class);
        // The posts screen receives user.element under "userId"; user must be non-null when clicked.
        intent.putExtra("userId", user.element);
        this.activity.startActivity(intent);
    }

    /**
     * Keeping the IntRef rather than copying its int means the id sent is the one element holds at
     * click time, not at construction.
     */
    public OpenPostsListener(final UserDetailsActivity activity, final Ref.IntRef user) {
        this.activity = activity;
        this.user = user;
    }
}
