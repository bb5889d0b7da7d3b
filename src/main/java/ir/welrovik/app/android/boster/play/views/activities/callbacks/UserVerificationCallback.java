package ir.welrovik.app.android.boster.play.views.activities.callbacks;

import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.UserVerificationActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the result of the single-form verification request sent from UserVerificationActivity.
 */
public final class UserVerificationCallback extends ApiErrorHandler<EnhancedResponse> {

    public final UserVerificationActivity activity;

    public UserVerificationCallback(UserVerificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the loading overlay if it is showing, confirms with a toast, then closes the screen.
     */
    @Override
    public void onApiSuccess(Response<EnhancedResponse> response) {
        if (activity.getLoading() != null) {
            activity.getLoading().dismiss();
        }
        UserVerificationActivity.showSuccessAndFinish(activity);
    }

    /**
     * The loading overlay is dismissed before the activity handles the error body.
     */
    @Override
    public void onApiError(EnhancedResponse body) {
        if (activity.getLoading() != null) {
            activity.getLoading().dismiss();
        }
        activity.handleErrorResponse(body);
    }

    @Override
    public void onFailure(Call<EnhancedResponse> call, Throwable t) {
        super.onFailure(call, t);
        if (activity.getLoading() != null) {
            activity.getLoading().dismiss();
        }
    }
}
