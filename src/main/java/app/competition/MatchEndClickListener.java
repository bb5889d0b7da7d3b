/*
 * Handles a tap on a competition page's End button by opening a MessageDialog with the end-match
 * title and message. The request is not sent here. A ConfirmEndMatchClickListener carrying the
 * same page view, match and adapter is given to the dialog, and that listener sends
 * finishGroupMatch when it is invoked.
 */
package app.competition;

import android.view.View;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Match;

import app.widgets.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MatchEndClickListener implements View.OnClickListener {

    public final CompetitionPagerAdapter adapter;
    public final Match match;
    public final View view;

    @Override
    public final void onClick(View view) {
        CompetitionPagerAdapter adapter = this.adapter;
        Match match = this.match;
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(match, "$match");
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        // The dialog is built on the adapter's host activity, so the host must be non-null when
        // the button is tapped.
        MessageDialog messageDialog = new MessageDialog(adapter.host);
        ConfirmEndMatchClickListener confirmEndMatchClickListener = new ConfirmEndMatchClickListener(view2, match, adapter);
        MessageDialog.showWithDefaults(messageDialog, R.string.dialog_end_match, R.string.dialog_end_match_message, confirmEndMatchClickListener,
                null, 24);
    }

    public MatchEndClickListener(View view, Match match2, CompetitionPagerAdapter competitionPagerAdapter) {
        this.adapter = competitionPagerAdapter;
        this.match = match2;
        this.view = view;
    }
}
