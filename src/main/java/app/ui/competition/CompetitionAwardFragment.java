/*
 * Shows a competition's winners. refresh reads the competitionId argument, puts a loading dialog
 * over the root layout and queues a winners request, handing this fragment to AwardsCallback. The
 * dialog is kept in presenter. Views are found through findCachedView, whose viewCache
 * onDestroyView empties.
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

public final class CompetitionAwardFragment extends Fragment implements FragmentTabAdapter.Refreshable {
    public LoadingDialog presenter;
    public LinkedHashMap viewCache;

    public static final int REQUEST_TYPE;

    @Override
    public final void refresh() {
        Integer competitionId = this.requireArguments().getInt("competitionId");
        // Needs the view to exist. Before onCreateView or after onDestroyView, findCachedView
        // returns null and the dialog factory gets a null layout.
        this.presenter = LoadingDialog.Factory.create((CoordinatorLayout)this.findCachedView(R.id.layoutRoot), false);
        BosterApi api = ApiClient.getInstance().getService();
        api.getCompetitionWinners(competitionId).enqueue(new AwardsCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_competition_award, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing stops findCachedView from returning views of the destroyed hierarchy once a new
        // view is created.
        this.viewCache.clear();
    }

    // Finds a view in the fragment's root view and caches it by id.
    public final View findCachedView(int id) {
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            if (view == null) {
                return null;
            }

            this.viewCache.put(id, view);
        }

        return view;
    }

    static {
        REQUEST_TYPE = 0;
    }

    public CompetitionAwardFragment() {
        this.viewCache = new LinkedHashMap();
    }
}
