/*
 * Shows a competition's players. refresh reads the competitionId argument and finds the root
 * layout straight from the view, without viewCache. It puts a loading dialog over that layout,
 * kept in presenter, and queues a players request whose PlayersCallback gets this fragment.
 * players starts as an empty list.
 */
package app.ui.competition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.adapters.PlayerAdapter;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Player;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.BosterApi;
import app.competition.FragmentTabAdapter;
import app.widgets.LoadingDialog;

public final class CompetitionPlayersFragment extends Fragment implements FragmentTabAdapter.Refreshable {
    public ArrayList<Player> players;
    public PlayerAdapter adapter;
    public LoadingDialog presenter;
    public LinkedHashMap viewCache;

    public static final int REQUEST_TYPE;

    @Override
    public final void refresh() {
        Integer competitionId = this.requireArguments().getInt("competitionId");
        // Stays null when refresh runs without a view, and the dialog factory then gets null.
        CoordinatorLayout rootLayout = null;
        View root = getView();
        if (root != null) {
            rootLayout = (CoordinatorLayout)root.findViewById(R.id.layoutRoot);
        }

        this.presenter = LoadingDialog.Factory.create(rootLayout, false);
        BosterApi api = ApiClient.getInstance().getService();
        api.getCompetitionPlayers(competitionId).enqueue(new PlayersCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Uses the same fragment_list layout that the standings and schedule fragments inflate.
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public CompetitionPlayersFragment() {
        this.viewCache = new LinkedHashMap();
        this.players = new ArrayList<>();
    }

    static {
        REQUEST_TYPE = 0;
    }
}
