/*
 * Handles the reply to removing or banning a clan member. Errors go to the activity's handler, and
 * success shows a toast and tells the adapter's member listener which row went away.
 */
package app.adapters;

import android.widget.Toast;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import retrofit2.Response;

public final
class RemoveMemberCallback
extends ApiErrorHandler<EnhancedResponse>
{
	public final
	ClanMemberAdapter owner;

	public final
	int position;





	public RemoveMemberCallback(ClanMemberAdapter clanmemberadapter, int i_clanmemberadapter)
	{
		owner = clanmemberadapter;
		position = i_clanmemberadapter;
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
			Toast.makeText(context, R.string.member_removed, Toast.LENGTH_SHORT).show();
		}
		// position is the value captured when the click listener was built, and it is not looked
		// up again when the reply arrives.
		owner.memberListener.onItemRemoved(position);
	}
}
