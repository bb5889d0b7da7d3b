/*
 * Confirms a ban. When the dialog button is tapped, it asks the server to block the member from
 * the adapter's clan. It reuses RemoveMemberCallback, so a success drops the row at the stored
 * position just as a removal does.
 */
package app.adapters;

import android.view.View;

import app.network.ApiClient;
import app.network.BosterApi;
import ir.welrovik.app.android.boster.play.models.User;

public final
class BanMemberClick
implements View.OnClickListener
{
	public final
	ClanMemberAdapter.ClanMemberViewHolder holder;

	public final
	User user;

	public final
	int position;





	public BanMemberClick(ClanMemberAdapter.ClanMemberViewHolder clanmemberadapter_clanmemberviewholder, User clan, int i_clanmemberadapter_clanmemberviewholder)
	{
		holder = clanmemberadapter_clanmemberviewholder;
		user = clan;
		position = i_clanmemberadapter_clanmemberviewholder;
	}


	@Override
	public final void onClick(View view)
	{
		// Unboxing into an int needs a non-null id, and MemberMenuItemListener checks the id
		// before it builds this listener.
		int i = user.getId();
		ApiClient.getInstance().getService().blockUser(i, holder.adapter.clanId, "clan", 1)
			.enqueue(new RemoveMemberCallback(holder.adapter, position));
	}
}
