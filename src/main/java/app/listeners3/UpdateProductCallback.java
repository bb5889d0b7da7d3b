/*
 * Handles the server's answer to an NFT product edit for AddNFTActivity. The response and failure
 * paths each let ApiErrorHandler act first, and for a response it routes to onApiSuccess or
 * onApiError. Only then is the screen's loading overlay removed.
 */
package app.listeners3;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.nft.AddNFTActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Result of editing an NFT product: the loading dialog closes on every answer; on success a toast
 * and the screen closes, errors go to the screen's error dialog.
 */
public final class UpdateProductCallback extends ApiErrorHandler<EnhancedResponse> {
    public final AddNFTActivity activity;

    public UpdateProductCallback(AddNFTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        super.onResponse(call, response);
        // progressHelper may be null if no overlay was made. dismiss takes the overlay out of its
        // container, unlike hide, so a later show builds a new one.
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        // Runs when no response arrived; the overlay is removed here too so the form is not left
        // blocked under it.
        super.onFailure(call, t);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Toast.makeText(this.activity, R.string.done, Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        this.activity.handleErrorResponse(response);
    }
}
