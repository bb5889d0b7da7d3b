/*
 * Confirms a removal. When the dialog button is tapped, it asks the server to take the member out
 * of the adapter's clan and lets RemoveMemberCallback drop the row on success.
 */
package app.adapters;

import android.view.View;

import app.network.ApiClient;
import app.network.BosterApi;
import ir.welrovik.app.android.boster.play.models.User;

public final
class RemoveMemberClick
implements View.OnClickListener
{
	public final
	ClanMemberAdapter.ClanMemberViewHolder holder;

	public final
	User user;

	public final
	int position;







	public RemoveMemberClick(ClanMemberAdapter.ClanMemberViewHolder clanmemberadapter_clanmemberviewholder, User clan, int i_clanmemberadapter_clanmemberviewholder)
	{
		holder = clanmemberadapter_clanmemberviewholder;
		user = clan;
		position = i_clanmemberadapter_clanmemberviewholder;
	}


	@Override
	public final void onClick(View view)
	{
		// The id must be non-null to unbox, and MemberMenuItemListener checks it first.
		int i = user.getId();
		ApiClient.getInstance().getService().removeUserFromClan(i, holder.adapter.clanId)
			.enqueue(new RemoveMemberCallback(holder.adapter, position));
	}
}
