/*
 * Handles the reply to a donate request from the post-details screen. On an API error the tvDonate
 * entry is shown again and the error passed to the activity; on success a toast confirms the
 * donation, imgDonated is shown and the activity's donated flag becomes 1. After any response
 * prgDonate is hidden; onFailure is not overridden, so on a transport failure this class does not
 * hide it.
 */
package app.listeners3;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import app.network.ApiErrorHandler;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;

public final class DonateCallback extends ApiErrorHandler<EnhancedResponse> {
    public final PostDetailsActivity activity;

    @Override
    public final void onApiError(EnhancedResponse response) {
        View view = this.activity.tvDonate;
        // tvDonate must be assigned before a response arrives; if it is null an
        // UninitializedPropertyAccessException is thrown and handleErrorResponse is not reached.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDonate");
            throw null;
        }
        // The donate entry is shown again after an error so the user
        // can retry.
        view.setVisibility(View.VISIBLE);
        this.activity.handleErrorResponse(response);
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.donated), Toast.LENGTH_LONG).show();
        ImageView imageView = this.activity.imgDonated;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            // Set only after the image is shown; when imgDonated is null the method throws before
            // donated changes.
            this.activity.donated = 1;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imgDonated");
            throw null;
        }
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        View view = this.activity.prgDonate;
        if (view != null) {
            // The progress indicator is removed only after
            // super.onSuccess returns.
            view.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prgDonate");
            throw null;
        }
    }

    public DonateCallback(PostDetailsActivity postDetailsActivity) {
        super();
        this.activity = postDetailsActivity;
    }
}
