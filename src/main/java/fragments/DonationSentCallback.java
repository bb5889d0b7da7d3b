/*
 * Handles the donation request's reply through the two hooks ApiErrorHandler subclasses override:
 * onApiSuccess toasts and dismisses DonationFragment, onApiError hands the error body to the host
 * activity.
 */
package fragments;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import retrofit2.Response;

/**
 * Answers the donation sent from DonationFragment: on success it says so and closes the sheet; an
 * error goes to the screen's error dialog.
 */
public final class DonationSentCallback extends ApiErrorHandler<EnhancedResponse> {
    public final DonationFragment fragment;

    public DonationSentCallback(DonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiSuccess(Response<EnhancedResponse> response) {
        // The sheet may be detached before the reply comes; the toast is then skipped, but dismiss
        // still runs.
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, R.string.donated, Toast.LENGTH_SHORT).show();
        }
        fragment.dismiss();
    }

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        FragmentActivity activity = fragment.getActivity();
        // Only a ThemedActivity host shows the error; the sheet stays open either way, so the
        // viewer can send again.
        if (activity instanceof ThemedActivity) {
            ((ThemedActivity) activity).handleErrorResponse(errorResponse);
        }
    }
}
