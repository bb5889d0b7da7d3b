/*
 * Handles the reply to phone verification that follows login. When the body carries an API token,
 * the token is saved under the "credential" preference key and the splash screen is started.
 * Otherwise success changes nothing. Errors go to the activity's handler, and the loading dialog
 * is closed in onResponse and onFailure.
 */
package app.listeners4;

import android.content.Context;
import android.content.Intent;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.VerifyResponse;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.PhoneVerificationActivity;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyCallback extends ApiErrorHandler<VerifyResponse> {

    public final PhoneVerificationActivity activity;

    public VerifyCallback(PhoneVerificationActivity phoneVerificationActivity) {
        this.activity = phoneVerificationActivity;
    }

    @Override
    public final void onApiSuccess(Response<VerifyResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Context context = this.activity;
        // A null body or a missing token skips both the save and the navigation.
        VerifyResponse verifyResponse = response.body();
        int i = PhoneVerificationActivity.defaultCode;
        if ((verifyResponse != null ? verifyResponse.getApiToken() : null) != null) {
            String apiToken = verifyResponse.getApiToken();
            String preferencesName = App.packageName;
            // This is the same "credential" key that LoginCallback writes, so a token from either
            // path ends up stored in the same place.
            App.Companion.getPreferences().edit().putString("credential", apiToken).apply();
            // This screen is not finished here, so it stays beneath the splash screen in the back
            // stack.
            context.startActivity(new Intent(context, SplashActivity.class));
        }
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        // The error body is passed on unchanged; the dialog is closed in onResponse.
        this.activity.handleErrorResponse(response);
    }

    @Override
    public final void onResponse(Call<VerifyResponse> call, Response<VerifyResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        // Dismissed after super.onResponse for every response delivered here.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<VerifyResponse> call, Throwable t) {
        // Runs when no HTTP response arrived; the user stays on the verification screen with the
        // dialog closed.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
