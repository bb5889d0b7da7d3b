/*
 * Routes a click to one of two actions chosen by an integer type code, using a target object and
 * an int value fixed at construction. The switch casts the target to the class that code expects,
 * so callers must pair each type with the matching target: a GameAdapter for type 0, a
 * ProfileFragment for every other type. The value is read as a list position for a game or as a
 * user id for a profile.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import app.ui2.ProfileFragment;
import ir.welrovik.app.android.boster.play.views.activities.social.FollowersListActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;
    public final int value;

    /**
     * The arguments come in the order value, type, target, which differs from the order the fields
     * are declared in.
     */
    public ActionClickListener(final int value, final int type, final Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    // Type 0 selects a game in a GameAdapter; any other type opens a user's followers list.
    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                // The cast throws ClassCastException if a caller passed any type other than 0 with
                // a target that is not a ProfileFragment.
                final ProfileFragment profileFragment = (ProfileFragment)this.target;
                final int value = this.value;
                final int zero_VALUE = ProfileFragment.ZERO_VALUE;
                final Intent intent = new Intent(profileFragment.getContext(), FollowersListActivity.class);
                // The "followers" extra is always 0 here, and the int value goes out as the
                // "userId" extra.
                intent.putExtra("followers", 0);
                intent.putExtra("userId", value);
                profileFragment.startActivity(intent);
                return;
            }
            case 0: {
                final GameAdapter gameAdapter = (GameAdapter)this.target;
                final int value2 = this.value;
                // The selection is stored on the adapter before the listener runs, so the listener
                // already sees the new selectedPosition. For example, a click on row 3 sets
                // selectedPosition to 3 and then calls onGameSelected(3).
                gameAdapter.selectedPosition = value2;
                gameAdapter.listener.onGameSelected(value2);
                return;
            }
        }
    }
}
