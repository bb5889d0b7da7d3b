/*
 * Loads pending clan membership requests into ClanRequestsActivity. On success the returned
 * requests are appended to the activity's users list and its adapter is told to redraw. An error
 * response goes to handleErrorResponse, and the loading dialog is dismissed after any reply or
 * network failure.
 */
package app.listeners2;

import android.widget.BaseAdapter;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.models.responses.ClanMembershipRequestsResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanRequestsActivity;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;

public final class ClanRequestsCallback extends ApiErrorHandler<ClanMembershipRequestsResponse> {
    public final ClanRequestsActivity activity;

    public ClanRequestsCallback(ClanRequestsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    @Override
    public final void onApiSuccess(Response<ClanMembershipRequestsResponse> response) {
        ClanRequestsActivity activity = this.activity;
        ClanMembershipRequestsResponse data = response.body();
        // A missing body or a null request list leaves users untouched. An empty list appends
        // nothing but still triggers a redraw.
        if ((data != null ? data.getRequests() : null) != null) {
            // Requests are appended, not replaced, so two successful loads without clearing users
            // list each request twice.
            activity.users.addAll(data.getRequests());
            BaseAdapter baseAdapter = activity.adapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            } else {
                // Reached only when the adapter was never assigned. This call throws
                // UninitializedPropertyAccessException naming adapter, so the following throw
                // never runs.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }

    @Override
    public final void onResponse(Call<ClanMembershipRequestsResponse> call, Response<ClanMembershipRequestsResponse> apiResponse) {
        super.onResponse(call, apiResponse);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<ClanMembershipRequestsResponse> call, Throwable t) {
        super.onFailure(call, t);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }
}
