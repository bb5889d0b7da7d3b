/*
 * Receives the result of a product submission for AddProductActivity. After the superclass
 * processes the call, the activity's progress dialog is taken down, whatever the outcome. A
 * success shows a toast and finishes the screen, and an error response is handed to the activity
 * to display.
 */
package app.callbacks3;

import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;

import app.network.ApiErrorHandler;
import retrofit2.Response;
import retrofit2.Call;

public final class AddProductCallbackAlt extends ApiErrorHandler<EnhancedResponse> {
    public final AddProductActivity activity;

    public AddProductCallbackAlt(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        // The superclass sees the response before the dialog is removed; the null check covers a
        // submission made without a progress dialog.
        super.onResponse(call, response);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        // Failures reach this method instead of onResponse, so the dialog must be dismissed here
        // too or it would stay on screen.
        super.onFailure(call, t);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> apiResponse) {
        Toast.makeText(this.activity, R.string.product_added_successfully, Toast.LENGTH_SHORT).show();
        // The activity is finished only on success; on an error it stays open so the user can
        // correct the form.
        this.activity.finish();
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        // Error display is left to the activity's own handleErrorResponse.
        this.activity.handleErrorResponse(response);
    }
}
