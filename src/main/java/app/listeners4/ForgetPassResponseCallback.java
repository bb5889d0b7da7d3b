/*
 * Handles the reply to a forgotten-password request made for a phone number. On success it closes
 * the loading dialog and shows a toast. It then opens the phone-verification screen with that
 * number and finishes the current screen. API errors and transport failures also close the dialog,
 * and errors go to the activity's error handler.
 */
package app.listeners4;

import android.content.Intent;
import android.widget.Toast;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPassActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPhoneVerificationActivity;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPassResponseCallback extends ApiErrorHandler<EnhancedResponse> {

    public final ForgetPassActivity activity;
    /**
     * The number the request was sent for; it is forwarded as the "phone" extra so the next screen
     * knows which number to verify.
     */
    public final String phone;

    public ForgetPassResponseCallback(ForgetPassActivity forgetPassActivity, String str) {
        this.activity = forgetPassActivity;
        this.phone = str;
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ForgetPassActivity activity = this.activity;
        String phone = this.phone;
        int i = ForgetPassActivity.defaultCode;
        Toast.makeText(activity, R.string.recovery_password_link_sent_successfully, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, ForgetPhoneVerificationActivity.class);
        intent.putExtra("phone", phone);
        // The next screen starts before finish(), so pressing back from verification skips this
        // form.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The dialog is closed first, so the error is shown on an unblocked screen.
        this.activity.handleErrorResponse(response);
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        // Runs when no HTTP response arrived; the user stays on the form and can send again.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
