/*
 * Receives the main live settings for the add live screen, copies the fields present in the reply
 * onto the activity, and then shows a new add live fragment. The loading dialog is dismissed on
 * response and on failure. Whether a live exists and how much time it has left are passed to the
 * fragment as arguments. The other data goes into activity fields that the fragment can read.
 */
package app.listeners3;

import android.os.Bundle;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetLiveMainResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.AddLiveActivity;

import app.live.AddLiveFragment;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class LiveMainCallback extends ApiErrorHandler<GetLiveMainResponse> {
    public final AddLiveActivity activity;

    public LiveMainCallback(AddLiveActivity addLiveActivity) {
        super();
        this.activity = addLiveActivity;
    }

    @Override
    public final void onResponse(Call<GetLiveMainResponse> apiCall, Response<GetLiveMainResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // Dismissed before the base handler dispatches, so success and error paths both start with
        // the dialog gone.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onResponse(apiCall, apiResponse);
    }

    @Override
    public final void onFailure(Call<GetLiveMainResponse> apiCall, Throwable throwable) {
        super.onFailure(apiCall, throwable);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(Response<GetLiveMainResponse> apiResponse) {
        boolean z;
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        AddLiveActivity addLiveActivity = this.activity;
        GetLiveMainResponse getLiveMainResponse = apiResponse.body();
        // Defaults to empty, so the fragment gets "" when there is no live or no remaining time.
        String str = "";
        if ((getLiveMainResponse != null ? getLiveMainResponse.getLive() : null) != null) {
            addLiveActivity.live = getLiveMainResponse.getLive();
            str = getLiveMainResponse.getLiveRemainingTime();
            if (str == null) {
                str = "";
            }
            // hasLive is true only when the body holds a live; a null body gives false.
            z = true;
        } else {
            z = false;
        }
        // Both auto charge values are copied only when both are present; if either is null, the
        // activity keeps its previous pair.
        if (!((getLiveMainResponse != null ? getLiveMainResponse.getLiveAutoChargeCoins() : null) == null || getLiveMainResponse.getLiveAutoChargePeriod() == null)) {
            addLiveActivity.liveAutoChargeCoins = getLiveMainResponse.getLiveAutoChargeCoins();
            addLiveActivity.liveAutoChargePeriod = getLiveMainResponse.getLiveAutoChargePeriod();
        }
        if ((getLiveMainResponse != null ? getLiveMainResponse.getTrainingLink() : null) != null) {
            addLiveActivity.trainingLink = getLiveMainResponse.getTrainingLink();
        }
        if ((getLiveMainResponse != null ? getLiveMainResponse.getApplicationPackageName() : null) != null) {
            addLiveActivity.applicationPackageName = getLiveMainResponse.getApplicationPackageName();
        }
        // Packages and games are written on every success, and become null when the body is null.
        addLiveActivity.packages = getLiveMainResponse != null ? getLiveMainResponse.getLivePackages() : null;
        addLiveActivity.games = getLiveMainResponse != null ? getLiveMainResponse.getGames() : null;
        androidx.fragment.app.FragmentManager fragmentManager = addLiveActivity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        androidx.fragment.app.Fragment fragment = new AddLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasLive", z);
        // The remaining time is passed as a string under the key remainMinutes.
        bundle.putString("remainMinutes", str);
        fragment.setArguments(bundle);
        // Each success puts a fresh fragment in place of whatever the container held, so repeated
        // replies do not stack fragments.
        transaction.replace(R.id.layoutFragment, fragment, null);
        transaction.commit();
    }
}
