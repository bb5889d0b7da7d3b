/*
 * Shows a competition's prizes. refresh reads the competitionId argument, puts a loading dialog
 * over the root layout and queues an awards request whose AwardsCallback2 gets this fragment. It
 * inflates the same fragment_competition_award layout as CompetitionAwardFragment, but makes a
 * different request with a different callback.
 */
package app.ui.competition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.BosterApi;
import app.competition.FragmentTabAdapter;
import app.widgets.LoadingDialog;

public final class CompetitionPrizeFragment extends Fragment implements FragmentTabAdapter.Refreshable {
    public LoadingDialog presenter;
    public LinkedHashMap viewCache;

    public static final int REQUEST_TYPE;

    @Override
    public final void refresh() {
        Integer competitionId = this.requireArguments().getInt("competitionId");
        // Looked up straight from the view on every refresh. Without a view it stays null, and the
        // factory gets null.
        CoordinatorLayout rootLayout = null;
        View root = getView();
        if (root != null) {
            rootLayout = (CoordinatorLayout)root.findViewById(R.id.layoutRoot);
        }

        // The dialog is stored in the public presenter field, which the callback can reach through
        // the fragment it is given.
        this.presenter = LoadingDialog.Factory.create(rootLayout, false);
        BosterApi api = ApiClient.getInstance().getService();
        api.getCompetitionAwards(competitionId).enqueue(new AwardsCallback2(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_competition_award, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public CompetitionPrizeFragment() {
        this.viewCache = new LinkedHashMap();
    }

    static {
        REQUEST_TYPE = 0;
    }
}
