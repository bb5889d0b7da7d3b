/*
 * Handles a tap on a follower row's remove button by disabling the button and passing the row's
 * user to the adapter's removal listener.
 */
package app.adapters;

import android.view.View;

import ir.welrovik.app.android.boster.play.models.User;

public final
class OnUserSubmitClick
implements View.OnClickListener
{
	public final
	FollowerListAdapter.FollowerViewHolder holder;

	public final
	FollowerListAdapter owner;

	public final
	User user;







	public OnUserSubmitClick(FollowerListAdapter.FollowerViewHolder follower_viewholder, FollowerListAdapter follower_listadapter, User follower_users)
	{
		holder = follower_viewholder;
		owner = follower_listadapter;
		user = follower_users;
	}


	@Override
	public final void onClick(View view)
	{
		// The button is disabled first so repeated taps cannot fire again, and with no listener
		// set the button just stays disabled.
		holder.btnRemove.setEnabled(false);
		FollowerListAdapter.OnUserRemoveListener removeListener = owner.listener;
		if (removeListener != null)
		{
			removeListener.onRemove(user);
		}
	}
}
