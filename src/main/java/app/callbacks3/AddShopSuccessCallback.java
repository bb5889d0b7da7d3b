/*
 * Handles the add-shop response that carries the new shop's id, on behalf of an AddShopActivity.
 * As in the other callbacks here, onResponse and onFailure defer to ApiErrorHandler and then close
 * the activity's loading dialog when one is set. On success with a body, it shows a confirmation
 * toast, stores the returned shop id in the app session and finishes the activity. Error bodies
 * are passed to the activity's handleErrorResponse.
 */
package app.callbacks3;

import android.widget.Toast;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.AddShopResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import retrofit2.Response;
import retrofit2.Call;

public final class AddShopSuccessCallback extends ApiErrorHandler<AddShopResponse> {
    public final AddShopActivity activity;

    public AddShopSuccessCallback(AddShopActivity addShopActivity) {
        this.activity = addShopActivity;
    }

    @Override
    public final void onResponse(Call<AddShopResponse> apiCall, Response<AddShopResponse> apiResponse) {
        super.onResponse(apiCall, apiResponse);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        // Null when no loading dialog was created, in which case nothing is dismissed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<AddShopResponse> apiCall, Throwable throwable) {
        super.onFailure(apiCall, throwable);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<AddShopResponse> apiResponse) {
        AddShopActivity activity = this.activity;
        AddShopResponse addShopResponse = apiResponse.body();
        int i = AddShopActivity.UNSET;
        activity.getClass();
        if (addShopResponse != null) {
            Toast.makeText(activity, R.string.shop_added_successfully, Toast.LENGTH_SHORT).show();
            String tag = App.TAG;
            // The session write happens before finish(), so the id is stored by the time the
            // activity closes. A null body skips the toast, the write and the finish.
            App.AppSession.setShopId(addShopResponse.getShopId());
            activity.finish();
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }
}
