/*
 * Runs once the end-match confirmation is accepted. It shows a LoadingDialog over the page's
 * layoutRoot and enqueues the finishGroupMatch request for the match id. The dialog, adapter and
 * page view go to EndMatchCallback, which dismisses the dialog and updates the page when the reply
 * arrives.
 */
package app.competition;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Match;

import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmEndMatchClickListener implements View.OnClickListener {

    public final CompetitionPagerAdapter adapter;
    public final Match match;
    public final View view;

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        Match match = this.match;
        CompetitionPagerAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(view2, "$view");
        Intrinsics.checkNotNullParameter(match, "$match");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The page's layoutRoot must be a CoordinatorLayout, otherwise this cast throws before any
        // request is sent.
        LoadingDialog loadingDialog = LoadingDialog.Factory.create((CoordinatorLayout) view2.findViewById(R.id.layoutRoot), false);
        // enqueue returns at once and the reply arrives later in EndMatchCallback, so nothing
        // after this point may assume the match has ended.
        ApiClient.getInstance().getService().finishGroupMatch(match.getId()).enqueue(new EndMatchCallback(loadingDialog, adapter, view2));
    }

    public ConfirmEndMatchClickListener(View view, Match match, CompetitionPagerAdapter competitionPagerAdapter) {
        this.view = view;
        this.match = match;
        this.adapter = competitionPagerAdapter;
    }
}
