/*
 * Handles the result of an add-shop request that returns an EnhancedResponse, on behalf of an
 * AddShopActivity. Both onResponse and onFailure first run the ApiErrorHandler logic and then
 * dismiss the activity's loading dialog if one is set, so the dialog closes whatever the outcome.
 * A non-null success body shows a confirmation toast and finishes the activity. Error bodies go to
 * the activity's handleErrorResponse.
 */
package app.callbacks3;

import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import retrofit2.Response;
import retrofit2.Call;

public final class AddShopResultCallback extends ApiErrorHandler<EnhancedResponse> {
    public final AddShopActivity activity;

    public AddShopResultCallback(AddShopActivity addShopActivity) {
        this.activity = addShopActivity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> apiCall, Response<EnhancedResponse> apiResponse) {
        super.onResponse(apiCall, apiResponse);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        // progressHelper is null when no loading dialog was created, and the check skips dismiss
        // in that case.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> apiCall, Throwable throwable) {
        super.onFailure(apiCall, throwable);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> apiResponse) {
        AddShopActivity activity = this.activity;
        EnhancedResponse enhancedResponse = apiResponse.body();
        int i = AddShopActivity.UNSET;
        activity.getClass();
        // An empty success body leaves the screen open and shows no toast.
        if (enhancedResponse != null) {
            Toast.makeText(activity, R.string.shop_added_successfully, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }
}
