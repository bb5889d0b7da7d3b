/*
 * Refreshes the first page of the matches pager: it asks the adapter for the page 0 fragment of
 * the activity's pager and calls refresh on it.
 */
package app.listeners2;

import androidx.viewpager.widget.ViewPager;

import app.competition.FragmentTabAdapter;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchesListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Captures the activity and its adapter so the refresh can be posted and run later.
 */
public final class PagerSetupRunnable implements Runnable {
    public final MatchesListActivity activity;
    public final FragmentTabAdapter adapter;

    @Override // java.lang.Runnable
    public final void run() {
        MatchesListActivity matchesListActivity = this.activity;
        // The fragment at position 0 must implement FragmentTabAdapter.Refreshable or the cast in
        // the refresh call throws.
        androidx.fragment.app.FragmentPagerAdapter pagerAdapter = this.adapter;
        int i = MatchesListActivity.defaultValue;
        Intrinsics.checkNotNullParameter(matchesListActivity, "this$0");
        Intrinsics.checkNotNullParameter(pagerAdapter, "$adapter");
        ((FragmentTabAdapter.Refreshable) pagerAdapter.instantiateItem((ViewPager) matchesListActivity.findCachedViewById(R.id.pager), 0)).refresh();
    }

    /**
     * Both values are needed when run: the activity supplies the pager view and the adapter
     * supplies the page fragment.
     */
    public PagerSetupRunnable(MatchesListActivity matchesListActivity, FragmentTabAdapter fragmentTabAdapter) {
        this.activity = matchesListActivity;
        this.adapter = fragmentTabAdapter;
    }
}
