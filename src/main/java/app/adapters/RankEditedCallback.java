/*
 * Reports the result of a rank change: a server error goes to the activity's error handler, and
 * success shows a rank-edited toast. Unlike the removal callback, it changes no list data.
 */
package app.adapters;

import android.widget.Toast;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import retrofit2.Response;

public final
class RankEditedCallback
extends ApiErrorHandler<EnhancedResponse>
{
	public final
	ClanMemberAdapter owner;





	public RankEditedCallback(ClanMemberAdapter clanmemberadapter)
	{
		owner = clanmemberadapter;
	}


	@Override
	public final void onApiError(EnhancedResponse enhancedresponse)
	{
		owner.activity.handleErrorResponse(enhancedresponse);
	}


	@Override
	public final void onApiSuccess(Response<EnhancedResponse> response)
	{
		ThemedActivity activity = owner.activity;
		if (activity != null)
		{
			Toast.makeText(activity, R.string.rank_edited, Toast.LENGTH_SHORT).show();
		}
	}
}
