package app.ui.competition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.o;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import app.network.ApiClient;
import network.ApiService;
import app.competition.FragmentTabAdapter;
import app.widgets.LoadingDialog;

/**
 * Tab fragment that loads competition awards, reusing the fragment_competition_award layout.
 */
public final class CompetitionPrizeFragment extends o implements FragmentTabAdapter.Refreshable {
    public LoadingDialog presenter;
    public LinkedHashMap viewCache;

    public static final int REQUEST_TYPE;

    @Override
    public final void refresh() {
        Integer competitionId = this.d0().getInt("competitionId");
        // Looks layoutRoot up directly, not through viewCache; with no view yet the dialog
        // receives null.
        CoordinatorLayout rootLayout = null;
        View root = this.I;
        if (root != null) {
            rootLayout = (CoordinatorLayout)root.findViewById(R.id.layoutRoot);
        }

        this.presenter = LoadingDialog.Factory.create(rootLayout, false);
        ApiService api = (ApiService)ApiClient.getInstance().getService();
        // The callback holds this fragment so it can bind the awards when the response arrives.
        api.getCompetitionAwards(competitionId).i(new AwardsCallback2(this));
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nd.d_2.e(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_competition_award, container, false);
    }

    @Override
    public final void I() {
        this.G = true;
        // Clears the view cache along with the view hierarchy it was built from.
        this.viewCache.clear();
    }

    public CompetitionPrizeFragment() {
        this.viewCache = new LinkedHashMap();
    }

    static {
        REQUEST_TYPE = 0;
    }
}
