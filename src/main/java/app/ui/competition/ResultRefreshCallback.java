/*
 * Reloads competition details whenever an activity started for a result returns, whatever its
 * result code or data.
 */
package app.ui.competition;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ResultRefreshCallback implements ActivityResultCallback<ActivityResult> {
    public final CompetitionRegisterFragment fragment;

    @Override
    public final void onActivityResult(ActivityResult value) {
        CompetitionRegisterFragment fragment = this.fragment;
        ActivityResult result = (ActivityResult)value;
        int flag = CompetitionRegisterFragment.UNSET_FLAG;
        // checkNotNullParameter throws NullPointerException if the fragment or the result is null,
        // before any reload.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        fragment.loadCompetitionDetails();
    }

    public ResultRefreshCallback(CompetitionRegisterFragment fragment) {
        this.fragment = fragment;
    }
}
