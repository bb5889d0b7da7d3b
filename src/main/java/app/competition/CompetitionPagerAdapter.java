/*
 * Builds one ViewPager page per Match of a competition: a card with the round, the start and end
 * dates, the teams shown as players in a grid and, for finished matches, the winner. Which
 * controls appear depends on two things: whether the stored user id equals the competition owner's
 * id, and the match status string ("pending", "started" or "finished"). The End button goes
 * through MatchEndClickListener, ConfirmEndMatchClickListener and EndMatchCallback, which read
 * this adapter's host activity and update the same inflated page. The page view itself is the key
 * used by destroyItem and isViewFromObject.
 */
package app.competition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.Player;
import ir.welrovik.app.android.boster.play.models.Team;
import ir.welrovik.app.android.boster.play.models.TeamPivot;

import java.util.ArrayList;

import app.callbacks.ActionClickListener2;
import app.callbacks.MenuClickListener;
import app.callbacks3.ItemClickListener;
import app.adapters.PlayerAdapter;
import app.listeners.ThemedActivity;
import app.ui.competition.MatchPagerListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager.widget.PagerAdapter;

public final class CompetitionPagerAdapter extends PagerAdapter {

    public final Competition competition;
    /**
     * Matches shown, one per page. Replacing or editing this list needs notifyDataSetChanged
     * before the pager sees a new count.
     */
    public ArrayList<Match> items;
    public final PageNavigator listener;
    /**
     * Activity used for strings, Glide loads, PlayerAdapter and dialogs; the match callbacks reach
     * it through this field.
     */
    public final ThemedActivity host;

    public interface PageNavigator {
        void next();

        void previous();
    }

    public CompetitionPagerAdapter(ThemedActivity themedActivity, ArrayList arrayList, MatchPagerListener matchPagerListener, Competition competition) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.host = themedActivity;
        this.items = arrayList;
        this.listener = matchPagerListener;
        this.competition = competition;
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object object1) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object1, "object");
        container.removeView((View) object1);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Inflated with attachToRoot false so the container supplies layout params while the view
        // is added explicitly just before it is returned.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_competition_team20, container, false);
        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        Match match = (Match) obj;
        Integer round = match.getRound();
        // Round 1000 stands for the final.
        if (round == null || round.intValue() != 1000) {
            ((TextView) inflate.findViewById(R.id.tvRound)).setText(this.host.getString(R.string.round, match.getRound()));
        } else {
            ((TextView) inflate.findViewById(R.id.tvRound)).setText(this.host.getString(R.string.final1));
        }
        ((TextView) inflate.findViewById(R.id.tvStartDate)).setText(match.getStartDate());
        ((TextView) inflate.findViewById(R.id.tvEndDate)).setText(match.getEndDate());
        // Only "finished" reveals the end date and winner rows; every other status, null included,
        // hides them.
        if (Intrinsics.areEqual(match.getStatus(), "finished")) {
            ((LinearLayout) inflate.findViewById(R.id.layoutEndDate)).setVisibility(View.VISIBLE);
            ((LinearLayout) inflate.findViewById(R.id.layoutWinner)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) inflate.findViewById(R.id.layoutEndDate)).setVisibility(View.GONE);
            ((LinearLayout) inflate.findViewById(R.id.layoutWinner)).setVisibility(View.GONE);
        }
        match.getWinnerTeamId();
        ArrayList<Player> arrayList = new ArrayList<>();
        ArrayList<Team> teams = match.getTeams();
        // A match whose teams list is null throws here, so every match given to the adapter must
        // carry its teams.
        Intrinsics.checkNotNull(teams);
        for (Team team : teams) {
            Intrinsics.checkNotNullExpressionValue(team, "match.teams!!");
            Team team2 = team;
            TeamPivot pivot;
            TeamPivot pivot2;
            // Each team becomes a Player with the flag TRUE. Rank and pivot id come from the
            // team's pivot and are null when the team has no pivot.
            arrayList.add(new Player(team2.getId(), team2.getName(), team2.getIcon(), Boolean.TRUE,
                    (pivot = team2.getPivot()) != null ? pivot.getRank() : null,
                    (pivot2 = team2.getPivot()) != null ? pivot2.getId() : null));
            // The winner views are filled for each team whose id equals the winner id, so if
            // several matched, the last one in the list would show. If none matches, the winner
            // row keeps its inflated contents.
            if (Intrinsics.areEqual(match.getStatus(), "finished") && Intrinsics.areEqual(team2.getId(), match.getWinnerTeamId())) {
                ((TextView) inflate.findViewById(R.id.tvWinner)).setText(team2.getName());
                ThemedActivity themedActivity = this.host;
                com.bumptech.glide.Glide.with(themedActivity).load(team2.getIcon()).circleCrop().into((ImageView) inflate.findViewById(R.id.imgWinner));
            }
        }
        ((ImageView) inflate.findViewById(R.id.tvNext)).setOnClickListener(new MenuClickListener(7, this));
        ((ImageView) inflate.findViewById(R.id.tvPrevious)).setOnClickListener(new ActionClickListener2(5, this));
        // -1 is returned when no user id is stored, so a missing id never equals an owner id
        // unless that owner id is itself -1.
        int currentUserId = App.Companion.getPreferences().getInt("userId", -1);
        Integer ownerId;
        // The owner test needs three things: a competition, a non-null owner id, and equality with
        // the stored id. Only the owner viewing a "started" match gets a one-column grid whose
        // PlayerAdapter receives the match id; everyone else gets two columns and a null id. For
        // example, the owner viewing a "pending" match takes the two-column branch.
        if (this.competition == null || (ownerId = this.competition.getUserId()) == null || ownerId.intValue() != currentUserId || !Intrinsics.areEqual(match.getStatus(), "started")) {
            ((GridView) inflate.findViewById(R.id.gridTeams)).setNumColumns(2);
            ((GridView) inflate.findViewById(R.id.gridTeams)).setAdapter(new PlayerAdapter(this.host, arrayList, 2, null));
        } else {
            ((GridView) inflate.findViewById(R.id.gridTeams)).setNumColumns(1);
            ((GridView) inflate.findViewById(R.id.gridTeams)).setAdapter(new PlayerAdapter(this.host, arrayList, 1, match.getId()));
        }
        Integer ownerId2;
        // The control row is shown to the owner for any status other than "finished", and hidden
        // for everyone else.
        if (this.competition == null || (ownerId2 = this.competition.getUserId()) == null || ownerId2.intValue() != currentUserId || Intrinsics.areEqual(match.getStatus(), "finished")) {
            ((LinearLayout) inflate.findViewById(R.id.layoutControl)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) inflate.findViewById(R.id.layoutControl)).setVisibility(View.VISIBLE);
            // For example, the owner with a "pending" match sees Start but not End, and with a
            // "started" match sees End but not Start. Any other unfinished status leaves both
            // buttons as the layout declares them.
            if (Intrinsics.areEqual(match.getStatus(), "pending")) {
                ((Button) inflate.findViewById(R.id.btnStart)).setVisibility(View.VISIBLE);
                ((Button) inflate.findViewById(R.id.btnEnd)).setVisibility(View.GONE);
            } else if (Intrinsics.areEqual(match.getStatus(), "started")) {
                ((Button) inflate.findViewById(R.id.btnStart)).setVisibility(View.GONE);
                ((Button) inflate.findViewById(R.id.btnEnd)).setVisibility(View.VISIBLE);
            }
        }
        ((Button) inflate.findViewById(R.id.btnStart)).setOnClickListener(new ItemClickListener(this, match, inflate, 2));
        ((Button) inflate.findViewById(R.id.btnEnd)).setOnClickListener(new MatchEndClickListener(inflate, match, this));
        // The button listeners hold this inflated view and change it after their network calls, so
        // it must be the same object added here and returned as the page key.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object1) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object1, "object1");
        return Intrinsics.areEqual(view, object1);
    }
}
