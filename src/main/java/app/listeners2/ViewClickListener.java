/*
 * Dispatches a click to one action chosen by the constructor's kind, after casting target to the
 * class that action needs. The actions load games for competition creation, expand the news search
 * box, open the donation sheet for a live stream, open the profile screen, or register for a
 * competition. The registration sends the game username and shows a loading dialog. Any kind other
 * than 0 to 4 reaches the default branch, which finishes the activity hosting a LiveGamesFragment.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.NewsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.ui2.PromotionFragment;
import app.dialogs.RegisterIndividualCompModal;
import app.dialogs.TeamRegisterCallback;
import fragments.DonationFragment;
import app.widgets.LoadingDialog;
import app.live.LiveGamesFragment;
import app.network.ApiClient;
import app.network.BosterApi;

/**
 * Click listener shared by several screens; {@code kind} selects the action run on {@code target}.
 */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Branch selector; every value outside 0 to 4 runs the default case.
     */
    public final int kind;
    /**
     * Its runtime class must be the one cast in the case for kind, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AddCompetitionActivity activity = (AddCompetitionActivity) target;
                BosterApi apiService = ApiClient.getInstance().getService();
                // Loading runs asynchronously, and LoadGamesCallback receives the activity
                // for the reply.
                apiService.getGames(0).enqueue(new LoadGamesCallback(activity));
                return;
            }
            case 1: {
                NewsListActivity activity = (NewsListActivity) target;
                ((SearchView) activity.findCachedViewById(R.id.searchView)).setIconified(false);
                return;
            }
            case 2: {
                LiveDetailsActivity activity = (LiveDetailsActivity) target;
                // Donation needs the chkDonate box ticked; otherwise a long error toast appears
                // and nothing else happens.
                if (!((CheckBox) activity.findCachedViewById(R.id.chkDonate)).isChecked()) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_donated), Toast.LENGTH_LONG).show();
                } else {
                    ((CheckBox) activity.findCachedViewById(R.id.chkDonate)).setEnabled(false);
                    // The checkbox is disabled before the sheet opens, so it cannot be unticked
                    // after the donation starts.
                    int liveId = activity.liveId;
                    DonationFragment fragment = new DonationFragment();
                    Bundle bundle = new Bundle();
                    // The sheet reads the stream id from its arguments under the key liveId.
                    bundle.putInt("liveId", liveId);
                    fragment.setArguments(bundle);
                    fragment.show(activity.getSupportFragmentManager(), null);
                }
                return;
            }
            case 3: {
                Fragment fragment = (PromotionFragment) target;
                // Opens the profile screen with the fragment's host activity as context.
                fragment.startActivity(new Intent(fragment.getActivity(), ProfileActivity.class));
                return;
            }
            case 4: {
                RegisterIndividualCompModal fragment = (RegisterIndividualCompModal) target;
                CustomEditText usernameText = (CustomEditText) fragment.findCachedViewById(R.id.cedtGameUsername);
                // The game username must not be empty
                boolean valid;
                // Only text equal to the empty string fails, so a username made only of spaces
                // counts as valid.
                if ("".equals(usernameText != null ? usernameText.getText() : null)) {
                    Context context = fragment.getContext();
                    // The toast is skipped when the modal is no longer attached and has no
                    // context.
                    if (context != null) {
                        Toast.makeText(context, R.string.error_comp_game_username, Toast.LENGTH_SHORT).show();
                    }
                    valid = false;
                } else {
                    valid = true;
                }
                if (valid) {
                    String gameUsername = ((CustomEditText) fragment.findCachedViewById(R.id.cedtGameUsername)).getText();
                    View rootView = fragment.getView();
                    // The loading dialog is attached to layoutRoot inside the modal's view, and
                    // null is passed when the view is already gone.
                    LoadingDialog loadingDialog = LoadingDialog.Factory.show(rootView != null
                            ? (CoordinatorLayout) rootView.findViewById(R.id.layoutRoot) : null, false);
                    // competitionId defaults to -1 when the argument is missing, and that value is
                    // sent to the server unchanged.
                    int competitionId = fragment.requireArguments().getInt("competitionId", -1);
                    ApiClient.getInstance().getService().signupCompetition(competitionId, 1, gameUsername)
                            .enqueue(new TeamRegisterCallback(loadingDialog, fragment));
                }
                return;
            }
            default: {
                Fragment fragment = (LiveGamesFragment) target;
                Activity activity = fragment.getActivity();
                // getActivity() is null once the fragment is detached, so nothing is finished in
                // that case.
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
