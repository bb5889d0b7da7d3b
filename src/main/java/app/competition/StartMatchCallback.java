/*
 * Handles the reply to the startGroupMatch request sent for a competition page. After the base
 * handler has processed a response or a failure, the loading dialog is dismissed. On success it
 * shows a toast and swaps the page's Start button for End, the same two button states that
 * CompetitionPagerAdapter sets for "pending" and "started" matches. API errors are passed to the
 * host activity's handleErrorResponse.
 */
package app.competition;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class StartMatchCallback extends ApiErrorHandler<EnhancedResponse> {

    public final CompetitionPagerAdapter adapter;
    public final LoadingDialog loader;
    public final View view;

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.adapter.host.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        ThemedActivity themedActivity = this.adapter.host;
        // The toast needs a host activity, but the button swap runs regardless, on the view stored
        // at construction.
        if (themedActivity != null) {
            Toast.makeText(themedActivity, R.string.match_started_successfully, Toast.LENGTH_SHORT).show();
        }
        ((Button) this.view.findViewById(R.id.btnStart)).setVisibility(View.GONE);
        ((Button) this.view.findViewById(R.id.btnEnd)).setVisibility(View.VISIBLE);
    }

    public StartMatchCallback(LoadingDialog loadingDialog, CompetitionPagerAdapter competitionPagerAdapter, View view2) {
        super();
        this.loader = loadingDialog;
        this.adapter = competitionPagerAdapter;
        this.view = view2;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> apiCall, Response<EnhancedResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // The base class handles the response first, and only then is the dialog dismissed, so it
        // closes on every response, successful or not.
        super.onResponse(apiCall, apiResponse);
        this.loader.dismiss();
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> apiCall, Throwable throwable) {
        // A failed call also closes the dialog.
        super.onFailure(apiCall, throwable);
        this.loader.dismiss();
    }
}
