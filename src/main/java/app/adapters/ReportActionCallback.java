/*
 * Handles the server's answer to an action sent from one notification row. Whether the call gets a
 * response or fails, the ApiErrorHandler base runs first and the row's progress bar is then
 * hidden. An API error is shown by the adapter's activity and restores the action buttons. Success
 * shows a done toast if getContext is non-null.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class ReportActionCallback extends ApiErrorHandler<EnhancedResponse> {
    public final NotificationAdapter.ViewHolder holder;
    public final NotificationAdapter fragment;

    public ReportActionCallback(NotificationAdapter.ViewHolder holder, NotificationAdapter fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        fragment.activity.handleErrorResponse(response);
        // Restoring the buttons after an error lets the action be retried.
        holder.buttonsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        final Context context = fragment.getContext();
        // A null context skips the toast rather than failing.
        if (context != null) {
            Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // The base class handles the response first; the progress bar is hidden after it returns.
        super.onResponse(call, response);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<EnhancedResponse> call, Throwable t) {
        super.onFailure(call, t);
        holder.progressBar.setVisibility(View.GONE);
    }
}
