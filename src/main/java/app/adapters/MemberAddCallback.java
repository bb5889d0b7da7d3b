/*
 * Receives the result of answering a clan join request. An API error goes to the host adapter's
 * activity. Success shows a done toast and tells the adapter's listener to drop the member with
 * the stored id.
 */
package app.adapters;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class MemberAddCallback extends ApiErrorHandler<EnhancedResponse> {
    public final ClanMemberRequestsAdapter host;
    public final int memberId;

    public MemberAddCallback(ClanMemberRequestsAdapter host, int memberId) {
        this.host = host;
        this.memberId = memberId;
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        host.activity.handleErrorResponse(response);
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (host.activity != null) {
            Toast.makeText(host.activity, R.string.done, Toast.LENGTH_SHORT).show();
        }
        // This uses the id stored at construction, not anything in the response, so the callback
        // must be built with the id the request was sent for.
        host.listener.onItemRemoved(memberId);
    }
}
