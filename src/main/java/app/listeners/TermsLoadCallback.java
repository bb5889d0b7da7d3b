/*
 * Receives the terms response for TermsActivity. Errors go to the activity's handleErrorResponse;
 * on success the HTML rules text is rendered into the tvTerms view.
 */
package app.listeners;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import app.network.ApiErrorHandler;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetTermsResponse;
import ir.welrovik.app.android.boster.play.views.activities.TermsActivity;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class TermsLoadCallback extends ApiErrorHandler<GetTermsResponse> {
    public final TermsActivity activity;

    public TermsLoadCallback(TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(Response<GetTermsResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        TermsActivity activity = this.activity;
        GetTermsResponse termsResponse = response.body();
        int defaultCode = TermsActivity.defaultCode;
        // Throws NullPointerException here if activity is null.
        activity.getClass();
        // A null body or null rules leaves the terms text unchanged.
        if ((termsResponse != null ? termsResponse.getRules() : null) != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            TextView termsView = (TextView) activity.findCachedViewById(R.id.tvTerms);
            Spanned spanned;
            // The HTML rules are converted differently depending on the API level.
            if (sdkInt >= 24) {
                // If tvTerms is not found, the method returns without converting the HTML.
                if (termsView == null) {
                    return;
                }
                // The flags overload exists from API 24 on; FROM_HTML_MODE_LEGACY matches the
                // parsing of the single-argument call used below.
                spanned = Html.fromHtml(termsResponse.getRules(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                if (termsView == null) {
                    return;
                }
                spanned = Html.fromHtml(termsResponse.getRules());
            }
            termsView.setText(spanned);
        }
    }
}
