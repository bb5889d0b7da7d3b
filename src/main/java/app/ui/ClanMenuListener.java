/*
 * Handles clicks in a clan popup menu, treating the owner as a ClanDetailsActivity. Item id 0
 * opens an AddClanFragment filled from the loaded clan. Id 1 starts ClanRequestsActivity for the
 * clan id. Id 2 shows a leave-clan confirmation. Any other id does nothing. Every click returns
 * true, marking it as handled.
 */
package app.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import java.util.Objects;

import app.dialogs.AddClanFragment;
import app.listeners.ThemedActivity;
import app.listeners2.ScreenActionListener;
import app.widgets.MessageDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Clan;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanRequestsActivity;

public final class ClanMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ThemedActivity owner;

    public ClanMenuListener(ThemedActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // This cast throws ClassCastException if the owner is any other activity.
        ClanDetailsActivity activity = (ClanDetailsActivity) owner;
        int itemId = item.getItemId();
        if (itemId != 0) {
            if (itemId != 1) {
                if (itemId == 2) {
                    // The confirmation dialog uses a ScreenActionListener of kind 0 on this
                    // activity as its action; the remaining arguments go straight to
                    // showWithDefaults.
                    MessageDialog.showWithDefaults(new MessageDialog(activity), R.string.leave_clan, R.string.leave_clan_message,
                            new ScreenActionListener(0, activity), null, 24);
                }
            } else {
                Intent intent = new Intent(activity, ClanRequestsActivity.class);
                // The clan id travels to the next screen as the extra "clanId".
                intent.putExtra("clanId", activity.clanId);
                activity.startActivity(intent);
            }
        } else {
            Clan clan = activity.clan;
            // Nothing opens until a clan with an id is loaded. After that, a missing name, icon or
            // privacy type makes requireNonNull throw.
            if ((clan != null ? clan.getId() : null) != null) {
                int clanId = Objects.requireNonNull(activity.clan.getId());
                String name = Objects.requireNonNull(activity.clan.getName());
                String icon = Objects.requireNonNull(activity.clan.getIcon());
                String privacyType = Objects.requireNonNull(activity.clan.getPrivacyType());
                AddClanFragment.Factory.newInstance(clanId, name, icon, privacyType).show(activity.getSupportFragmentManager(), null);
            }
        }
        return true;
    }
}
