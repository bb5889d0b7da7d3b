/*
 * Sends the rank typed into the text dialog to the server for this member of the holder's clan,
 * and RankEditedCallback reports the result.
 */
package app.adapters;

import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.TextInputDialog;
import ir.welrovik.app.android.boster.play.models.User;

public final
class SetRankDialogListener
implements TextInputDialog.Callback
{
	public final
	ClanMemberAdapter.ClanMemberViewHolder holder;

	public final
	User user;





	public SetRankDialogListener(ClanMemberAdapter.ClanMemberViewHolder clanmemberadapter_clanmemberviewholder, User clan)
	{
		holder = clanmemberadapter_clanmemberviewholder;
		user = clan;
	}


	@Override
	public final void onResult(String s, TextInputDialog textinputdialog)
	{
		Integer id = user != null ? user.getId() : null;
		ApiClient.getInstance().getService()
			.setClanUserRank(id, s, holder.adapter.clanId)
			.enqueue(new RankEditedCallback(holder.adapter));
		// The dialog closes right after enqueue, without waiting for the reply, and the text is
		// sent unchecked, even when empty.
		textinputdialog.dismiss();
	}
}
