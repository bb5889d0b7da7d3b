/*
 * Loads the main advertising settings for AdvertiseRequestActivity and copies the per-show coin
 * price into the activity's pricePerShow. API errors go to the activity's handleErrorResponse. The
 * progress dialog is dismissed after the base class has handled a response or a failure.
 */
package app.callbacks2;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.models.AdvertiseMain;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetAdevtiseMainResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.AdvertiseRequestActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class AdvertiseMainCallback extends ApiErrorHandler<GetAdevtiseMainResponse> {
    public final AdvertiseRequestActivity activity;

    public AdvertiseMainCallback(AdvertiseRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<GetAdevtiseMainResponse> call, Response<GetAdevtiseMainResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiError(EnhancedResponse errorResponse) {
        this.activity.handleErrorResponse(errorResponse);
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiSuccess(Response<GetAdevtiseMainResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        AdvertiseRequestActivity advertiseRequestActivity = this.activity;
        GetAdevtiseMainResponse data = response.body();
        int defaultInt = AdvertiseRequestActivity.DEFAULT_INT;
        AdvertiseMain advertiseMain;
        Double advertiseCoins;
        // The body, its data and the coin value may each be null. The condition short-circuits, so
        // advertiseCoins stays null unless body and data are both present and the price itself is
        // set.
        if (data != null && (advertiseMain = data.getData()) != null) {
            advertiseCoins = advertiseMain.getAdvertiseCoins();
        } else {
            advertiseCoins = null;
        }
        // Only a non-null price overwrites pricePerShow. A missing body, data or price leaves
        // whatever value the activity already had. For example, a reply with data but no
        // advertiseCoins keeps the old price.
        if (advertiseCoins != null) {
            advertiseRequestActivity.pricePerShow = data.getData().getAdvertiseCoins();
        }
    }

    @Override
    public final void onFailure(Call<GetAdevtiseMainResponse> call, Throwable t) {
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
