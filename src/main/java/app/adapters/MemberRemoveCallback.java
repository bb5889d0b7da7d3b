/*
 * Receives the result of removing a clan member. An API error goes to the host adapter's activity.
 * Success shows a member-removed toast and tells the adapter's member listener to drop the stored
 * id.
 */
package app.adapters;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class MemberRemoveCallback extends ApiErrorHandler<EnhancedResponse> {
    public final ClanMemberAdapter host;
    public final int memberId;

    public MemberRemoveCallback(ClanMemberAdapter host, int memberId) {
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
            Toast.makeText(host.activity, R.string.member_removed, Toast.LENGTH_SHORT).show();
        }
        // The id comes from the constructor, not the response body, so it must match the member
        // whose removal was requested.
        host.memberListener.onItemRemoved(memberId);
    }
}
