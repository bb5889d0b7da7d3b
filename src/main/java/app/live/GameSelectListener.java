/*
 * Handles a tap in the games grid. It stores the tapped game's id as the fragment's
 * selectedGameId, then redraws every row of the fragment's adapter.
 */
package app.live;

import androidx.recyclerview.widget.RecyclerView;

import adapters.GameAdapter;

import ir.welrovik.app.android.boster.play.models.LiveGame;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GameSelectListener implements GameAdapter.OnGameSelectedListener {
    public final LiveGamesFragment fragment;

    public GameSelectListener(LiveGamesFragment liveGamesFragment) {
        this.fragment = liveGamesFragment;
    }

    @Override
    public final void onGameSelected(int i) {
        LiveGamesFragment liveGamesFragment = this.fragment;
        ArrayList<LiveGame> games = liveGamesFragment.games;
        // games is assigned in onViewCreated before this listener's adapter is created, so it is
        // set here. Index i must be a valid position in that same list.
        Intrinsics.checkNotNull(games);
        liveGamesFragment.selectedGameId = games.get(i).getId();
        RecyclerView.Adapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
