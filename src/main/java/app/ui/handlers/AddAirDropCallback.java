/*
 * Handles the reply to the create-airdrop request sent from ActionClickListener. On success it
 * opens AirDropDetailsActivity for the new airdrop's id, and an error reply passes its body to the
 * activity's error handler. Any reply or transport failure dismisses the loading dialog the
 * activity stored in progressHelper.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;

import ir.welrovik.app.android.boster.play.models.responses.AddAirDropResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropDetailsActivity;

import retrofit2.Call;
import retrofit2.Response;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class AddAirDropCallback extends ApiErrorHandler<AddAirDropResponse> {
    public final AddAirDropActivity activity;

    public AddAirDropCallback(AddAirDropActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse errorBody) {
        activity.handleErrorResponse(errorBody);
    }

    @Override
    public final void onApiSuccess(Response<AddAirDropResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Context context = activity;
        AddAirDropResponse body = response.body();
        int i = AddAirDropActivity.NO_VALUE;
        context.getClass();
        // Nothing opens when the body or its id is missing, so the user stays on the form.
        if ((body != null ? body.getId() : null) != null) {
            Intent intent = new Intent(context, AirDropDetailsActivity.class);
            intent.putExtra("id", body.getId());
            context.startActivity(intent);
        }
    }

    @Override
    public final void onResponse(Call<AddAirDropResponse> call, Response<AddAirDropResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        // Null-checked because no dialog may have been shown; it is dismissed whatever the reply's
        // status.
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<AddAirDropResponse> call, Throwable t) {
        // A network or conversion failure also closes the dialog, so it does not stay up after a
        // failed call.
        super.onFailure(call, t);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }
}
