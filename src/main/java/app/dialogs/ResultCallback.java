/*
 * Handles the server reply to removing chats for the given ids. On success it closes the
 * confirmation sheet, then passes the same id list to the sheet's callback if one is set.
 */
package app.dialogs;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import java.util.ArrayList;

import app.network.ApiErrorHandler;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback extends ApiErrorHandler<EnhancedResponse> {
    /**
     * The ids sent with the request, passed unchanged to the callback on success.
     */
    public final ArrayList<String> clanIds;
    public final RemoveChatAlertModalFragment fragment;

    public ResultCallback(RemoveChatAlertModalFragment clanFragment, ArrayList<String> arrayList) {
        this.fragment = clanFragment;
        this.clanIds = arrayList;
    }

    @Override
    public final void onApiSuccess(retrofit2.Response<EnhancedResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // The sheet is dismissed before the callback runs, whether or not a callback is set.
        this.fragment.dismiss();
        RemoveChatAlertModalFragment.RemoveCallBack callback = this.fragment.getCallback();
        if (callback != null) {
            callback.onConfirm(this.clanIds);
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.fragment.getClass();
        String result = enhancedResponse.getResult();
        if (!Intrinsics.areEqual(result, "under_maintenance") && Intrinsics.areEqual(result, "error_message")) {
        }
    }
}
