package app.dialogs;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import java.util.ArrayList;

import app.network.ApiErrorHandler;
import nd.d_2;

/**
 * On success, hides the fragment's loading state and hands the clan ids given at construction to
 * the fragment's selection callback.
 */
public final class ResultCallback extends ApiErrorHandler {
    public final ArrayList<String> clanIds;
    public final ClanFragment fragment;

    public ResultCallback(ClanFragment clanFragment, ArrayList<String> arrayList) {
        this.fragment = clanFragment;
        this.clanIds = arrayList;
    }

    @Override
    public final void onApiSuccess(mf.f0_2<EnhancedResponse> apiResponse) {
        d_2.e(apiResponse, "response");
        this.fragment.hideLoading();
        ClanFragment.UserSelectCallback callback = this.fragment.userSelectCallback;
        // With no callback set, the ids are dropped without notice.
        if (callback != null) {
            callback.onSelected(this.clanIds);
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.fragment.getClass();
        String result = enhancedResponse.getResult();
        if (!d_2.a(result, "under_maintenance") && d_2.a(result, "error_message")) {
        }
    }
}
