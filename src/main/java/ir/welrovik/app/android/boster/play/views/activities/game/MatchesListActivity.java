/*
 * Shows the match list screen: a toolbar with a back button and a title, and a ViewPager with
 * three MatchesListFragment pages for started, pending and finished matches. The "myMatches"
 * intent extra picks the title and is passed unchanged to every fragment. Selecting a page calls
 * refresh on that page's fragment. A PagerSetupRunnable holding the activity and the adapter is
 * posted to the main thread 200 ms after creation. View lookups go through a per-activity cache.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.listeners.ThemedActivity;
import app.callbacks2.ViewClickHandler;
import app.ui.competition.MatchesListFragment;
import app.listeners2.PagerSetupRunnable;
import app.competition.FragmentTabAdapter;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MatchesListActivity extends ThemedActivity {
    public static final int defaultValue = 0;
    /**
     * Maps a view id, boxed as an Integer, to its View. It is filled lazily by findCachedViewById
     * and lives as long as the activity.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Returns the cached view if there is one; otherwise it calls findViewById and caches only a
     * non-null result. An id missing from the layout is therefore searched again on every call,
     * and the method returns null for it.
     */
    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View)linkedHashMap.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            }
            else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_matches_list);
        ((Toolbar)this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int flags = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar toolbar = (Toolbar)this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // 8388611 is the value of Gravity.START, so the back button sits at the start edge of the
        // toolbar.
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ViewClickHandler(1, this)).applyTint();
        // The extra may be absent, which gives null; areEqual accepts null, so only the exact
        // string "1" selects the "my matches" title.
        String string = this.getIntent().getStringExtra("myMatches");
        int defaultId = ToolbarTextView.DEFAULT_ID;
        int titleId = Intrinsics.areEqual(string, "1") ? R.string.title_my_matches_list : R.string.title_matches_list;
        Toolbar titleToolbar = (Toolbar)this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(titleToolbar, "toolbar");
        ToolbarTextView.Factory.create(this, titleId, titleToolbar);
        // The adapter takes the support fragment manager.
        final FragmentTabAdapter adapter = new FragmentTabAdapter(this.getSupportFragmentManager());
        int fragmentFlags = MatchesListFragment.NONE;
        // The order of the addFragment calls fixes the page order: started at position 0, pending
        // at 1, finished at 2. Each fragment receives its status and the same myMatches value.
        MatchesListFragment fragment = MatchesListFragment.Factory.newInstance("started", string);
        String string2 = this.getString(R.string.tab_matches_started);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.tab_matches_started)");
        adapter.addFragment(fragment, string2);
        fragment = MatchesListFragment.Factory.newInstance("pending", string);
        string2 = this.getString(R.string.tab_matches_pending);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.tab_matches_pending)");
        adapter.addFragment(fragment, string2);
        fragment = MatchesListFragment.Factory.newInstance("finished", string);
        string2 = this.getString(R.string.tab_matches_finished);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.tab_matches_finished)");
        adapter.addFragment(fragment, string2);
        ((ViewPager)this.findCachedViewById(R.id.pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public final void onPageScrolled(int position, float f, int n) {
            }

            // Runs after the adapter is set on the pager, because this listener is registered on
            // the pager, which then drives it.
            @Override
            public final void onPageSelected(int n) {
                MatchesListActivity matchesListActivity = MatchesListActivity.this;
                FragmentPagerAdapter pagerAdapter = adapter;
                matchesListActivity.getClass();
                // The page at position n is obtained through instantiateItem and cast to
                // FragmentTabAdapter.Refreshable. Every page added to the adapter must implement
                // that interface, or selecting it throws ClassCastException.
                Intrinsics.checkNotNullParameter(pagerAdapter, "adapter");
                // refresh the page that has just been selected
                ((FragmentTabAdapter.Refreshable)pagerAdapter.instantiateItem((ViewPager)matchesListActivity.findCachedViewById(R.id.pager), n)).refresh();
            }

            @Override
            public final void onPageScrollStateChanged(int n) {
            }
        });
        ((ViewPager)this.findCachedViewById(R.id.pager)).setAdapter(adapter);
        ((TabLayout)this.findCachedViewById(R.id.tab)).setupWithViewPager((ViewPager)this.findCachedViewById(R.id.pager));
        // The adapter is set on the pager and the TabLayout is linked only after the listener is
        // added, so the tabs are built from the three pages. The runnable is delayed 200 ms on the
        // main looper and receives both the activity and the adapter.
        new Handler(Looper.getMainLooper()).postDelayed(new PagerSetupRunnable(this, adapter), 200L);
    }
}
