/*
 * Acts on the member popup: item 0 opens a text dialog to set the member's rank, item 1 asks to
 * confirm removal, and item 2 asks to confirm a ban from the clan. The confirmed choices run
 * through SetRankDialogListener, RemoveMemberClick or BanMemberClick, which carry the same holder,
 * user and position.
 */
package app.adapters;

import android.view.MenuItem;
import android.view.View;

import app.widgets.MessageDialog;
import app.widgets.TextInputDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;

public final
class MemberMenuItemListener
implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
{
	public final
	ClanMemberAdapter owner;

	public final
	User user;

	public final
	ClanMemberAdapter.ClanMemberViewHolder holder;

	public final
	int position;





	public MemberMenuItemListener(ClanMemberAdapter clanmemberadapter, User i_, ClanMemberAdapter.ClanMemberViewHolder clanmemberadapter_clanmemberviewholder, int i_clanmemberadapter_clanmemberviewholder)
	{
		owner = clanmemberadapter;
		user = i_;
		holder = clanmemberadapter_clanmemberviewholder;
		position = i_clanmemberadapter_clanmemberviewholder;
	}


	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		// The ids match those added in MemberOptionsClick, and every branch returns true, so the
		// click is always consumed, unknown ids included.
		switch (item.getItemId())
		{
			default:
				return true;

			case 0: // '\0'
			{
				TextInputDialog textinputdialog = new TextInputDialog(owner.activity);
				String s = owner.activity.getString(R.string.dialog_set_rank);
				textinputdialog.titleText = (s);
				s = owner.activity.getString(R.string.dialog_set_rank_message);
				textinputdialog.bodyText = (s);
				s = owner.activity.getString(R.string.submit);
				textinputdialog.buttonText = (s);
				// Rank editing does not check the user here, and SetRankDialogListener sends a
				// null id when the user is null.
				textinputdialog.callback = new SetRankDialogListener(holder, user);
				textinputdialog.show();
				return true;
			}

			case 1: // '\001'
			{
				Integer userId;
				// Remove and ban stop silently without an id, because their click listeners unbox
				// it into an int.
				if ((userId = user != null ? user.getId() : null) == null)
				{
					return true;
				}
				MessageDialog messagedialog = new MessageDialog(owner.activity);
				int titleRes = R.string.remove;
				int messageRes = R.string.remove_member_message;
				View.OnClickListener onclicklistener = new RemoveMemberClick(holder, user, position);
				MessageDialog.showWithDefaults(messagedialog, titleRes, messageRes, onclicklistener, null, 24);
				return true;
			}

			case 2: // '\002'
			{
				Integer userId = user != null ? user.getId() : null;
				if (userId == null)
				{
					return true;
				}

				MessageDialog messagedialog = new MessageDialog(owner.activity);
				int titleRes = R.string.ban_from_clan;
				int messageRes = R.string.ban_member_message;
				// This is the same confirm dialog as removal but with ban strings, and both share
				// RemoveMemberCallback for the result.
				View.OnClickListener onclicklistener = new BanMemberClick(holder, user, position);
				MessageDialog.showWithDefaults(messagedialog, titleRes, messageRes, onclicklistener, null, 24);
				return true;
			}
		}
	}
}
