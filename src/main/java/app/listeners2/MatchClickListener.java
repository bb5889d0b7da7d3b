/*
 * Handles two kinds of click, chosen by an integer, and each kind casts target and payload to the
 * pair of types it needs. Kind 0 opens a SubmitResultModal in "matchProtest" mode over the match
 * details screen, but only when both players of the loaded match have an image. Any other kind
 * opens the details screen of the clicked user from a user list adapter, using the adapter's
 * context.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.GetMatchDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import adapters.UserAdapter;
import app.dialogs.SubmitResultModal;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler whose {@code kind} selects between opening the match protest modal
 * and opening a user's details screen.
 */
public final class MatchClickListener implements View.OnClickListener {
    /**
     * 0 selects the protest modal; every other value selects the user-details path.
     */
    public final int kind;
    /**
     * A MatchDetailsActivity for kind 0 and a UserAdapter otherwise; a wrong type fails with
     * ClassCastException at click time.
     */
    public final Object target;
    /**
     * A GetMatchDetailsResponse for kind 0, whose protest cost is passed to the modal, and the
     * clicked User otherwise.
     */
    public final Object payload;

    public MatchClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MatchDetailsActivity matchDetailsActivity = (MatchDetailsActivity) this.target;
                GetMatchDetailsResponse getMatchDetailsResponse = (GetMatchDetailsResponse) this.payload;
                int matchDetailsInit = MatchDetailsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(matchDetailsActivity, "this$0");
                // The match must already be loaded; a null match throws here.
                Match match = matchDetailsActivity.match;
                Intrinsics.checkNotNull(match);
                User user1 = match.getUser1();
                // The two nested ifs require a non-null image for each player; if either is
                // missing, the click returns without showing anything.
                if ((user1 != null ? user1.getImage() : null) != null) {
                    Match match2 = matchDetailsActivity.match;
                    Intrinsics.checkNotNull(match2);
                    User user2 = match2.getUser2();
                    if ((user2 != null ? user2.getImage() : null) != null) {
                        int modalInit = SubmitResultModal.DEFAULT_VALUE;
                        Match match3 = matchDetailsActivity.match;
                        Intrinsics.checkNotNull(match3);
                        Integer id = match3.getId();
                        // The match id must be set, or the not-null check throws before the modal
                        // is built.
                        Intrinsics.checkNotNull(id);
                        int intValue = id.intValue();
                        Match match4 = matchDetailsActivity.match;
                        Intrinsics.checkNotNull(match4);
                        User user12 = match4.getUser1();
                        Intrinsics.checkNotNull(user12);
                        String image = user12.getImage();
                        Intrinsics.checkNotNull(image);
                        Match match5 = matchDetailsActivity.match;
                        Intrinsics.checkNotNull(match5);
                        User user22 = match5.getUser2();
                        Intrinsics.checkNotNull(user22);
                        String image2 = user22.getImage();
                        Intrinsics.checkNotNull(image2);
                        // Arguments are, in order: mode, first player's image, match id, second
                        // player's image and the protest cost taken from the payload response.
                        SubmitResultModal modal = SubmitResultModal.Factory.newInstance("matchProtest", image, intValue, image2, getMatchDetailsResponse.getProtestSubmissionCost());
                        // Shown with a null tag through the activity's support fragment manager.
                        modal.show(matchDetailsActivity.getSupportFragmentManager(), null);
                        return;
                    }
                    return;
                }
                return;
            default:
                UserAdapter userAdapter = (UserAdapter) this.target;
                User user = (User) this.payload;
                // Both the adapter and the clicked user must be non-null, or the checks throw.
                Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                Intrinsics.checkNotNullParameter(user, "$item");
                Intent intent = new Intent(userAdapter.context, UserDetailsActivity.class);
                // The extra takes whatever type User.getId() returns.
                intent.putExtra("userId", user.getId());
                Context context = userAdapter.context;
                // When the adapter has no context, the click does nothing.
                if (context != null) {
                    context.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
