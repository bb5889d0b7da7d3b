/*
 * Opens the followers list for a user when clicked, passing the user id held in a shared IntRef.
 */
package app.listeners4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.views.activities.social.FollowersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import kotlin.jvm.internal.Ref;

public final class OpenFollowersListener implements View.OnClickListener {
    public final UserDetailsActivity activity;
    public final Ref.IntRef user;

    @Override
    public final void onClick(final View view) {
        final Context activity = (Context)this.activity;
        final Ref.IntRef user = this.user;
        final Intent intent = new Intent(activity, (Class)FollowersListActivity.class);
        // FollowersListActivity gets "followers" as int 1 next to "userId" taken from user.element. user
        // must be non-null when clicked.
        intent.putExtra("followers", 1);
        intent.putExtra("userId", user.element);
        this.activity.startActivity(intent);
    }

    /**
     * The IntRef itself is kept, not its value, so whatever element holds at click time is what
     * gets sent, including any change made after construction.
     */
    public OpenFollowersListener(final UserDetailsActivity activity, final Ref.IntRef user) {
        this.activity = activity;
        this.user = user;
    }
}
