/*
 * Refreshes the matchmaking screen from the activity's competition. When a second participant
 * exists, it shows that user's name and circular avatar, then sets the buttons by status.
 * "pending" shows cancel wired to MenuClickListener kind 2. "started" hides cancel and the loading
 * animation and shows view-match wired to PermissionClickListener kind 2. Any other status leaves
 * the buttons untouched, and since it changes views it must run on the main thread.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchMakingDetailsActivity;

import app.ui.handlers.ActivityClickListener;
import app.ui.handlers.MenuClickListener;
import app.ui.handlers.PermissionClickListener;

/**
 * Updates the matchmaking screen with the opponent and the buttons for the current status.
 */
public final class MatchMakingRefreshTask implements Runnable {
    public final MatchMakingDetailsActivity activity;

    public MatchMakingRefreshTask(MatchMakingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only the entry at index 1 is displayed; with zero or one user this block is skipped and
        // the opponent views keep their current content.
        if (activity.competition.getUsers().size() > 1) {
            TextView userView = (TextView) activity.findCachedViewById(R.id.tvUser2);
            User user = activity.competition.getUsers().get(1).getUser();
            // A null user sets null text, which a TextView shows as empty.
            userView.setText(user != null ? user.getUsername() : null);

            // circleCrop makes Glide crop the loaded image to a circle before placing it in
            // imgUser2.
            User imageUser = activity.competition.getUsers().get(1).getUser();
            ((RequestBuilder) Glide.with(activity)
                    .load(imageUser != null ? imageUser.getImage() : null)
                    .circleCrop())
                    .into(((ImageView) activity.findCachedViewById(R.id.imgUser2)));
        }

        Competition pendingCompetition = activity.competition;
        // With the literal first, a null competition or null status simply fails the check instead
        // of throwing.
        if ("pending".equals(pendingCompetition != null ? pendingCompetition.getStatus() : null)) {
            (activity.findCachedViewById(R.id.btnViewMatch)).setVisibility(View.GONE);
            (activity.findCachedViewById(R.id.btnCancel)).setVisibility(View.VISIBLE);
            (activity.findCachedViewById(R.id.btnCancel)).setOnClickListener(new MenuClickListener(2, activity));
        }

        Competition startedCompetition = activity.competition;
        // Both status checks always run, but a single status string can match at most one of them.
        if ("started".equals(startedCompetition != null ? startedCompetition.getStatus() : null)) {
            (activity.findCachedViewById(R.id.btnCancel)).setVisibility(View.GONE);
            activity.findCachedViewById(R.id.lottieLoading).setVisibility(View.GONE);
            (activity.findCachedViewById(R.id.btnViewMatch)).setVisibility(View.VISIBLE);
            (activity.findCachedViewById(R.id.btnViewMatch)).setOnClickListener(new PermissionClickListener(activity, 2));
        }
    }
}
