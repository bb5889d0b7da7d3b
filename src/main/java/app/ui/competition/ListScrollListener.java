/*
 * Loads the next page of competitions when the list is scrolled to its end, unless a load is
 * already running or the end was reached.
 */
package app.ui.competition;

import android.widget.AbsListView;
import android.widget.ArrayAdapter;

public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final CompetitionsListFragment fragment;

    @Override
    public final void onScroll(AbsListView view12, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view12, "view12");
        int lastItem = firstVisibleItem + visibleItemCount;
        CompetitionsListFragment fragment = this.fragment;
        if (!fragment.loading && !fragment.endReached) {
            ArrayAdapter adapter = fragment.adapter;
            kotlin.jvm.internal.Intrinsics.checkNotNull(adapter);
            // Fires once the index past the last visible row reaches the item count. For example,
            // first 8 with 5 visible gives 13, and with 13 items 13 > 12 starts a load. The
            // adapter must be set here, or checkNotNull throws.
            if (lastItem > adapter.getCount() - 1) {
                this.fragment.loadCompetitions();
                // Set after the call, so later scroll events skip loading until the flag is
                // cleared.
                this.fragment.loading = true;
            }
        }

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    }

    public ListScrollListener(CompetitionsListFragment fragment) {
        this.fragment = fragment;
    }
}
