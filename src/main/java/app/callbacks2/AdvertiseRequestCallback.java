/*
 * Handles the outcome of an advertise request for AdvertiseRequestActivity. A success shows a
 * confirmation toast and closes the activity, and an API error is passed to the activity's
 * handleErrorResponse. Both a response and a transport failure dismiss the progress dialog after
 * the base class has run.
 */
package app.callbacks2;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.AdvertiseRequestActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class AdvertiseRequestCallback extends ApiErrorHandler<EnhancedResponse> {
    public final AdvertiseRequestActivity activity;

    public AdvertiseRequestCallback(AdvertiseRequestActivity activity) {
        this.activity = activity;
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiError(EnhancedResponse errorResponse) {
        this.activity.handleErrorResponse(errorResponse);
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The toast is built from the string resource id with the activity as context. It is shown
        // before finish(), and a toast stays on screen after its activity closes.
        Toast.makeText(this.activity, R.string.advertise_request_submitted, Toast.LENGTH_LONG).show();
        this.activity.finish();
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
