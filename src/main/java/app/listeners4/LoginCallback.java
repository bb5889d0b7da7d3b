/*
 * Handles the login reply. A returned API token is saved under the "credential" key in the app's
 * shared preferences, and the splash screen is started. A validation step of 1 starts phone
 * verification with the user's phone number. If either screen was started, every activity listed
 * in App.activities is finished. The loading dialog is closed in onResponse and onFailure, and API
 * errors go to the login screen.
 */
package app.listeners4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.LoginResponse;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.LoginActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.PhoneVerificationActivity;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback extends ApiErrorHandler<LoginResponse> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onApiSuccess(Response<LoginResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Context context = this.activity;
        LoginResponse loginResponse = response.body();
        int i = LoginActivity.defaultCode;
        boolean started = false;
        // The token check and the validation-step check are independent, so a reply carrying both
        // a token and step 1 starts both screens, with verification started last.
        if ((loginResponse != null ? loginResponse.getApiToken() : null) != null) {
            String apiToken = loginResponse.getApiToken();
            String preferencesName = App.packageName;
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so the splash screen started next can read the token.
            App.Companion.getPreferences().edit().putString("credential", apiToken).apply();
            context.startActivity(new Intent(context, SplashActivity.class));
            started = true;
        }
        if ((loginResponse != null ? loginResponse.getValidationStep() : null) != null) {
            Integer validationStep = loginResponse.getValidationStep();
            // Only step 1 leads to verification; a null step, or steps such as 0 or 2, start
            // nothing here.
            if (validationStep != null && validationStep.intValue() == 1) {
                User user = loginResponse.getUser();
                // A missing user or phone number gives a null "phone" extra.
                String phone = user != null ? user.getPhonenumber() : null;
                Intent intent = new Intent(context, PhoneVerificationActivity.class);
                intent.putExtra("phone", phone);
                context.startActivity(intent);
                started = true;
            }
        }
        // close every activity that is still open, once a new screen has been started
        if (started) {
            // With started false, for example a reply with no token and step 2, no activity is
            // finished and the login screen stays open.
            for (Activity openActivity : App.activities) {
                // Runs only when the splash or phone-verification screen was started above.
                openActivity.finish();
            }
        }
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        // Error bodies go to the login screen's handler; the dialog is closed in onResponse.
        this.activity.handleErrorResponse(response);
    }

    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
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
    public final void onFailure(Call<LoginResponse> call, Throwable t) {
        // Runs when no HTTP response arrived; the login screen stays open with its dialog closed.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
