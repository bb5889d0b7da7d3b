/*
 * Opens the options popup for one member, anchored on the row's more button, with edit, remove and
 * ban entries. It passes the chosen entry to a MemberMenuItemListener built from the same holder,
 * user and position.
 */
package app.adapters;

import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;

public final
class MemberOptionsClick
implements View.OnClickListener
{
	public final
	ClanMemberAdapter.ClanMemberViewHolder holder;

	public final
	User user;

	public final
	int position;







	public MemberOptionsClick(ClanMemberAdapter.ClanMemberViewHolder clanmemberadapter_clanmemberviewholder, User clan, int i_clanmemberadapter_clanmemberviewholder)
	{
		holder = clanmemberadapter_clanmemberviewholder;
		user = clan;
		position = i_clanmemberadapter_clanmemberviewholder;
	}


	@Override
	public final void onClick(View view)
	{
		ImageView imgMore;
		androidx.appcompat.widget.PopupMenu presenceMenu;

		imgMore = holder.moreButton;
		presenceMenu = new androidx.appcompat.widget.PopupMenu(holder.adapter.getContext(), imgMore);
		Menu menu = presenceMenu.getMenu();
		// Item ids 0, 1 and 2 are the keys MemberMenuItemListener switches on, so changing them
		// here means changing them there.
		menu.add(1, 0, 1, R.string.edit);
		menu.add(1, 1, 1, R.string.remove);
		menu.add(1, 2, 1, R.string.ban_from_clan);

		presenceMenu.setOnMenuItemClickListener(new MemberMenuItemListener(holder.adapter, user, holder, position));
		presenceMenu.show();
	}
}
