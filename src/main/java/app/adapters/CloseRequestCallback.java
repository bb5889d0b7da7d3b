package app.adapters;

import android.view.View;
import android.content.Context;
import android.widget.Toast;

import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import retrofit2.Call;
import retrofit2.Response;

public final
class CloseRequestCallback
extends ApiErrorHandler<EnhancedResponse>
{
	public final
	ProtestAdapter.ViewHolder holder;

	public final
	ProtestAdapter owner;







	public CloseRequestCallback(ProtestAdapter.ViewHolder protestadapter_protestviewholder, ProtestAdapter protestadapter)
	{
		holder = protestadapter_protestviewholder;
		owner = protestadapter;
	}


	@Override
	public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response)
	{
		super.onResponse(call, response);
		// This runs after the base handler, so the progress is hidden on error and
		// on success alike.
		holder.resolveProgress.setVisibility(View.GONE);
	}


	@Override
	public final void onApiError(EnhancedResponse enhancedresponse)
	{
		// The resolve button comes back so the user can try closing again.
		holder.resolveButton.setVisibility(View.VISIBLE);
		owner.activity.handleErrorResponse(enhancedresponse);
	}


	@Override
	public final void onApiSuccess(Response<EnhancedResponse> response)
	{
		// The status label changes before the toast. The toast is skipped when the context is
		// gone.
		holder.statusView.setText(owner.getContext().getString(R.string.closed));
		Context context = owner.getContext();
		if (context != null)
		{
			Toast.makeText(context, R.string.protest_closed, Toast.LENGTH_SHORT).show();
		}
	}
}
