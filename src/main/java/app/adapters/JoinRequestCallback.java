/*
 * Handles the reply to a ladder challenge: errors go to the activity's handler, and success shows
 * a request-sent toast. The loading dialog shown by the click is dismissed both when a response
 * arrives and when the call fails.
 */
package app.adapters;

import android.widget.Toast;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Response;

public final
class JoinRequestCallback
extends ApiErrorHandler<EnhancedResponse>
{
	/**
	 * CompetitionSubmitClick fills this holder before enqueue, and element must be non-null when a
	 * result arrives.
	 */
	public final
	Ref.ObjectRef<LoadingDialog> callback;

	public final
	LadderAdapter owner;





	public JoinRequestCallback(Ref.ObjectRef<LoadingDialog> r_app_widgets_LoadingDialog, LadderAdapter ladderadapter)
	{
		callback = r_app_widgets_LoadingDialog;
		owner = ladderadapter;
	}


	@Override
	public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response)
	{
		// The dialog closes after the base handler has run, for error and success replies alike.
		super.onResponse(call, response);
		callback.element.dismiss();
	}


	@Override
	public final void onApiError(EnhancedResponse enhancedresponse)
	{
		owner.activity.handleErrorResponse(enhancedresponse);
	}


	@Override
	public final void onApiSuccess(Response<EnhancedResponse> response)
	{
		ThemedActivity context;
		context = owner.activity;
		if (context != null)
		{
			Toast.makeText(context, R.string.request_sent, Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public final void onFailure(Call<EnhancedResponse> call, Throwable t)
	{
		super.onFailure(call, t);
		callback.element.dismiss();
	}
}
