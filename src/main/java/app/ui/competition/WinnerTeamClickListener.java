/*
 * When a row of the awards screen is clicked, opens a read-only team list dialog for the winning
 * team at that row.
 */
package app.ui.competition;

import android.os.Bundle;
import android.view.View;

import app.dialogs.TeamListModal;

import ir.welrovik.app.android.boster.play.models.Team;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsWinnersResponse;

import java.util.ArrayList;

public final class WinnerTeamClickListener implements View.OnClickListener {
    public final GetCompetitionDetailsWinnersResponse winners;
    public final int position;
    public final CompetitionAwardFragment fragment;

    @Override
    public final void onClick(View view) {
        GetCompetitionDetailsWinnersResponse winners = this.winners;
        int position = this.position;
        CompetitionAwardFragment fragment = this.fragment;
        int requestType = CompetitionAwardFragment.REQUEST_TYPE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList<Team> teams = winners.getTeams();
        // position counts from 1. Position 1 reads teams[0], and position 0 would make get throw
        // IndexOutOfBoundsException.
        int index = position - 1;
        // A team without an id opens nothing.
        if (teams.get(index).getId() != null) {
            Integer teamIdValue = ((Team)winners.getTeams().get(index)).getId();
            kotlin.jvm.internal.Intrinsics.checkNotNull(teamIdValue);
            int teamId = teamIdValue;
            TeamListModal modal = new TeamListModal();
            Bundle arguments = new Bundle();
            arguments.putInt("teamId", teamId);
            // Only the team id comes from the response. The dialog always gets competitionId 0 and
            // editable false.
            arguments.putInt("competitionId", 0);
            arguments.putBoolean("editable", false);
            modal.setArguments(arguments);
            modal.show(fragment.requireActivity().getSupportFragmentManager(), null);
        }
    }

    public WinnerTeamClickListener(GetCompetitionDetailsWinnersResponse winners, int position, CompetitionAwardFragment fragment) {
        this.winners = winners;
        this.position = position;
        this.fragment = fragment;
    }
}
