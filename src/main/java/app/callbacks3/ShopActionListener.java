/*
 * Dispatches a click to one of three branches chosen by type, with first and second cast to the
 * classes that branch expects. Type 0 opens the phone dialer with a shop's number, and type 1
 * shows a read-only team list for a player. Any other value shows the current user's team in a
 * competition as editable, but only when the user has a team.
 */
package app.callbacks3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Player;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsMainResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;

import app.adapters.PlayerAdapter;
import app.dialogs.TeamListModal;
import app.ui.competition.CompetitionRegisterFragment;

public final class ShopActionListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ShopActionListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Shop shop = (Shop) first;
                ShopDetailsActivity activity = (ShopDetailsActivity) second;
                // ACTION_DIAL only fills in the dialer and places no call, so no call permission
                // is needed. Uri.fromParts escapes the number into a tel: URI.
                activity.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", shop.getPhone(), null)));
                break;
            }
            case 1: {
                Player player = (Player) first;
                PlayerAdapter adapter = (PlayerAdapter) second;
                // The player's id is passed as the team id, with competitionId fixed at 0 and
                // editing turned off.
                int teamId = player.getId();
                TeamListModal modal = new TeamListModal();
                Bundle bundle = new Bundle();
                bundle.putInt("teamId", teamId);
                bundle.putInt("competitionId", 0);
                bundle.putBoolean("editable", false);
                modal.setArguments(bundle);
                // The modal is shown through the fragment manager of the adapter's activity.
                modal.show(adapter.activity.getSupportFragmentManager(), null);
                break;
            }
            default: {
                CompetitionRegisterFragment fragment = (CompetitionRegisterFragment) first;
                GetCompetitionDetailsMainResponse response = (GetCompetitionDetailsMainResponse) second;
                // Without a current-user team, the click does nothing.
                if (response.getCurrentUserTeam() != null) {
                    Integer id = response.getCurrentUserTeam().getId();
                    // Both ids are unboxed to int, so the team id and the fragment's competitionId
                    // must be non-null, or the click throws NullPointerException.
                    int teamId = id;
                    Integer competition = fragment.competitionId;
                    int competitionId = competition;
                    TeamListModal modal = new TeamListModal();
                    Bundle bundle = new Bundle();
                    bundle.putInt("teamId", teamId);
                    bundle.putInt("competitionId", competitionId);
                    bundle.putBoolean("editable", true);
                    modal.setArguments(bundle);
                    // Shown through the parent fragment manager, so the modal belongs to the
                    // fragment's host rather than to the fragment itself.
                    modal.show(fragment.getParentFragmentManager(), null);
                }
                break;
            }
        }
    }
}
