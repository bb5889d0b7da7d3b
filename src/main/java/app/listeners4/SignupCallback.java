/*
 * Handles the reply to a signup request. Errors go to the activity's own handler. On success the
 * new user's id is stored, and the user moves on to phone verification with the same phone number.
 */
package app.listeners4;

import android.content.Intent;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.SignupResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.PhoneVerificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.SignupActivity;

import retrofit2.Response;
import retrofit2.Call;

public final class SignupCallback extends app.network.ApiCallback<SignupResponse> {
    public final SignupActivity activity;
    public final String phone;

    @Override
    public final void onResponse(final Call<SignupResponse> call, final Response<SignupResponse> response) {
        // The progress dialog is dismissed only after the base class has processed the reply, for
        // every response that reaches onResponse; a missing dialog is skipped.
        super.onResponse(call, response);
        final LoadingDialog progressHelper = this.activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    public final void onError(final EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onSuccess(final Response<SignupResponse> response) {
        final SignupActivity activity = this.activity;
        final String phone = this.phone;
        final SignupResponse body = response.body();
        // The id is stored under "userId" only when the body, the user and the id are all present;
        // otherwise nothing is saved, but navigation still happens.
        if (body != null) {
            final User user = body.getUser();
            if (user != null) {
                final Number id = user.getId();
                if (id != null) {
                    App.AppSession.getPreferences().edit().putInt("userId", id.intValue()).apply();
                }
            }
        }
        final Intent intent = new Intent(activity, PhoneVerificationActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
        // finish removes signup from the back stack, so pressing Back on the verification screen
        // does not return to it.
        activity.finish();
    }
    
    public SignupCallback(final SignupActivity activity, final String phone) {
        super();
        this.activity = activity;
        this.phone = phone;
    }
}
