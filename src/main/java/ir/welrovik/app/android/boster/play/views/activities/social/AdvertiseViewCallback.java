/*
 * Handles the reply to the finish-advertise request from PostDetailsActivity; both its success and
 * error handlers do nothing with the response.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import retrofit2.Response;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import app.network.ApiErrorHandler;

public final class AdvertiseViewCallback extends ApiErrorHandler<EnhancedResponse> {
    @Override
    public final void onApiError(EnhancedResponse response) {}

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
    }
}
