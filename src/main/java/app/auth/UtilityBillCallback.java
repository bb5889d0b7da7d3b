/*
 * Handles the result of the request sent from AddUtilityBillActivity. On success it dismisses the
 * progress dialog, shows a short edited-successfully toast and finishes the activity. An API error
 * dismisses the dialog and hands the error body to the activity. A call that fails without a
 * response runs the base handling and then dismisses the dialog.
 */
package app.auth;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddUtilityBillActivity;
import retrofit2.Call;
import retrofit2.Response;

public final class UtilityBillCallback extends ApiErrorHandler <EnhancedResponse >{

    public final AddUtilityBillActivity activity;

    public UtilityBillCallback(AddUtilityBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(Response<EnhancedResponse> response) {
        // There is no onResponse override here, so each outcome method dismisses the dialog
        // itself.
        if (activity.progressHelper != null) {
            activity.progressHelper.dismiss();
        }
        Toast.makeText(activity, R.string.profile_edited_successfully, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onApiError(EnhancedResponse body) {
        if (activity.progressHelper != null) {
            activity.progressHelper.dismiss();
        }
        activity.handleErrorResponse(body);
    }

    @Override
    public void onFailure(Call<EnhancedResponse> call, Throwable t) {
        super.onFailure(call, t);
        if (activity.progressHelper != null) {
            activity.progressHelper.dismiss();
        }
    }
}
