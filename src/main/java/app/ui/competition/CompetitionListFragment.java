/*
 * Shows a competition's standings list, loading either group or league data. refresh stores the
 * competitionId and type arguments and, by type, queues the groups request with GroupsCallback or
 * the league request with StandingsCallback. Each request runs behind a loading dialog kept in
 * presenter. populateAdapter puts a CompetitionStandingsAdapter over a given list into the
 * lstContent list view, and createHeaderUser builds a row marked as a header. Views come from
 * findCachedView, whose viewCache is emptied in onDestroyView.
 */
package app.ui.competition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.adapters.CompetitionStandingsAdapter;
import app.listeners.ThemedActivity;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.CompetitionUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.BosterApi;
import app.competition.FragmentTabAdapter;
import app.widgets.LoadingDialog;

public final class CompetitionListFragment extends Fragment implements FragmentTabAdapter.Refreshable {
    public Integer competitionId;
    public LoadingDialog presenter;
    public CompetitionStandingsAdapter adapter;
    public LinkedHashMap viewCache;

    public static final int REQUEST_TYPE;

    public String competitionType;

    @Override
    public final void refresh() {
        this.competitionId = this.requireArguments().getInt("competitionId");
        // getString returns null for a missing type. areEqual accepts null, and any type other
        // than group or league starts no request and shows no dialog.
        this.competitionType = this.requireArguments().getString("type");
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.competitionType, "group")) {
            Integer groupCompetitionId = this.competitionId;
            this.presenter = LoadingDialog.Factory.create((CoordinatorLayout)this.findCachedView(R.id.layoutRoot), false);
            BosterApi api = ApiClient.getInstance().getService();
            api.getCompetitionGroups(groupCompetitionId).enqueue(new GroupsCallback(this));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(this.competitionType, "league")) {
            Integer leagueCompetitionId = this.competitionId;
            this.presenter = LoadingDialog.Factory.create((CoordinatorLayout)this.findCachedView(R.id.layoutRoot), false);
            BosterApi api = ApiClient.getInstance().getService();
            api.getCompetitionLeague(leagueCompetitionId).enqueue(new StandingsCallback(this));
        }

    }

    /**
     * title must be non-null or checkNotNullParameter throws. The returned user is flagged as a
     * header and carries only the title.
     */
    public static CompetitionUser createHeaderUser(String title) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        CompetitionUser user = new CompetitionUser();
        user.setHeader(true);
        user.setHeaderTitle(title);
        return user;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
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

    public CompetitionListFragment() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Must run while the view exists, because findCachedView returns null otherwise and setAdapter
     * then fails. The hosting activity has to be a ThemedActivity, or the cast throws
     * ClassCastException.
     */
    public static final void populateAdapter(CompetitionListFragment fragment, ArrayList competitions) {
        // getClass dereferences fragment, so a null fragment fails here with NullPointerException
        // before anything is built.
        fragment.getClass();
        fragment.adapter = new CompetitionStandingsAdapter((ThemedActivity)fragment.requireActivity(), competitions);
        ListView list = (ListView)fragment.findCachedView(R.id.lstContent);
        CompetitionStandingsAdapter adapter = fragment.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        list.setAdapter(adapter);
    }
}
