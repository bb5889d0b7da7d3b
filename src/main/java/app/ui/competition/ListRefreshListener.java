/*
 * Handles pull-to-refresh on the competitions list by resetting its paging state and loading again
 * from the start.
 */
package app.ui.competition;

import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CompetitionsListFragment fragment;

    @Override
    public final void onRefresh() {
        CompetitionsListFragment fragment = this.fragment;
        int requestType = CompetitionsListFragment.REQUEST_TYPE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // loading is set first so the scroll listener starts no second load in the meantime.
        // endReached is cleared so paging can go past where the last run stopped.
        fragment.loading = true;
        fragment.endReached = false;
        fragment.competitions.clear();
        // The adapter may not be set yet, so it is checked rather than required. Notifying it
        // after clear empties the shown list at once.
        BaseAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        fragment.loadCompetitions();
    }

    public ListRefreshListener(CompetitionsListFragment fragment) {
        this.fragment = fragment;
    }
}
