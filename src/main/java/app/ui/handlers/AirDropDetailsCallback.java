/*
 * Fills the airdrop form with an existing airdrop fetched from the server so it can be edited. A
 * successful reply copies the media type into the activity and writes the name, capacity, publish
 * time and description into their fields. An error reply goes to the activity's error handler, and
 * any reply or failure dismisses the loading dialog held in progressHelper.
 */
package app.ui.handlers;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AirDrop;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetAirDropDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import retrofit2.Call;
import retrofit2.Response;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class AirDropDetailsCallback extends ApiErrorHandler<GetAirDropDetailsResponse> {
    public final AddAirDropActivity activity;

    public AirDropDetailsCallback(AddAirDropActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse errorBody) {
        activity.handleErrorResponse(errorBody);
    }

    @Override
    public final void onApiSuccess(Response<GetAirDropDetailsResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // A missing body or airdrop leaves the form unchanged. mediaType is copied even when null.
        // A null name, supply time or description keeps that field's current text, while the count
        // is always written as text, so 50 becomes "50".
        AddAirDropActivity addAirDropActivity=activity;GetAirDropDetailsResponse body=response.body();int i=AddAirDropActivity.NO_VALUE;addAirDropActivity.getClass();if ((body==null?null:body.getAirdrop())==null){return;}AirDrop airDrop=body.getAirdrop();addAirDropActivity.mediaType = airDrop.getType();if ((airDrop.getName()!=null)){((CustomEditText)addAirDropActivity.findCachedViewById(R.id.cedtTitle)).setText(airDrop.getName());}((CustomEditText)addAirDropActivity.findCachedViewById(R.id.cedtCapacity)).setText(String.valueOf(airDrop.getCount()));if ((airDrop.getSupplyTime()!=null)){((TextView)addAirDropActivity.findCachedViewById(R.id.tvPublishDate)).setText(airDrop.getSupplyTime());}if ((airDrop.getDesc()!=null)){((CustomEditText)addAirDropActivity.findCachedViewById(R.id.cedtDesc)).setText(airDrop.getDesc());}
    }

    @Override
    public final void onResponse(Call<GetAirDropDetailsResponse> call, Response<GetAirDropDetailsResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        // Dismissed for every reply, success or error, after the parent's onResponse has returned.
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<GetAirDropDetailsResponse> call, Throwable t) {
        super.onFailure(call, t);
        // Failures close the dialog too, leaving the form as it was.
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }
}
