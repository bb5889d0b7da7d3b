/*
 * Builds a screen of competition lists in a tabbed pager, choosing what to show from the launching
 * intent's extras, and reloads the list when the filter dialog reports a new cost range. onCreate
 * sets up the toolbar buttons and then runs up to three independent blocks, each of which may
 * install a new adapter on the same pager. A game id gives two tabs, competitions and matchmaking.
 * The "myCompetitions" or "ownerCompetitions" extras give a single competitions tab with the tab
 * strip hidden. The competitionsFragment field keeps whichever competitions fragment was installed
 * last, and onCompetitionFilterChanged works on that fragment.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.callbacks2.ActionClickListener;
import dialogs.CompetitionFilterDialog;
import app.ui.competition.CompetitionsListFragment;
import app.listeners.MenuClickListener;
import app.listeners.OptionClickListener;
import app.listeners.ThemedActivity;
import app.ui2.MatchmakingFragment;
import app.competition.FragmentTabAdapter;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class CompetitionsListActivity extends ThemedActivity implements CompetitionFilterDialog.CompetitionFilterListener {
    public static final int DEFAULT_INT = 0;
    /**
     * Null unless one of the three intent branches in onCreate ran, so the filter callback checks
     * it before use.
     */
    public CompetitionsListFragment competitionsFragment;
    /**
     * Empty until the filter dialog first reports a range, then holds the last reported bounds.
     */
    public String costFrom = "";
    public String costTo = "";
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competitions_list);

        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);

        // Back button
        ToolbarImageButton.Factory.create(
            this,
            (Toolbar) findCachedViewById(R.id.toolbar),
            R.drawable.ic_back,
            Gravity.START,
            new ActionClickListener(1, this)
        ).applyTint();

        // Page title
        ToolbarTextView.Factory.create(
            this,
            R.string.title_competitions_list,
            (Toolbar) findCachedViewById(R.id.toolbar)
        );

        // Add competition button
        ToolbarImageButton.Factory.create(
            this,
            (Toolbar) findCachedViewById(R.id.toolbar),
            R.drawable.ic_add_comp,
            Gravity.END,
            new OptionClickListener(2, this)
        ).applyTint();

        // Filter button
        ToolbarImageButton btnFilter = ToolbarImageButton.Factory.create(
            this,
            (Toolbar) findCachedViewById(R.id.toolbar),
            R.drawable.ic_filter,
            Gravity.END,
            new MenuClickListener(2, this)
        );
        // The button is kept in a variable so TabVisibilityListener can hide it whenever a tab
        // other than the first is selected.
        btnFilter.applyTint();

        // The "gameId" extra wins. The string extra "id" is only a fallback. requireNonNull throws
        // if "id" is present but getStringExtra yields null for it.
        String gameId = getIntent().getStringExtra("gameId");
        if (gameId == null && getIntent().hasExtra("id")) {
            gameId = Objects.requireNonNull(getIntent().getStringExtra("id"));
        }
        ((TabLayout) findCachedViewById(R.id.tab)).addOnTabSelectedListener(new TabVisibilityListener(btnFilter));
        // The competitions list is added first, at position 0, which is the only tab where the
        // filter button stays visible.
        if (gameId != null) {
            FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
            // Apart from the game id, the two trailing ints are what differ between the three
            // branches: 0,0 here, 1,0 and 0,1 below.
            competitionsFragment = CompetitionsListFragment.Factory.newInstance(gameId, 0, 0);
            adapter.addFragment(competitionsFragment, getString(R.string.tab_competitions));
            Fragment f = new MatchmakingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("gameId", gameId);
            // Passing the game id through the arguments bundle lets the framework hand it back
            // when it recreates the fragment.
            f.setArguments(bundle);
            adapter.addFragment(f, getString(R.string.tab_1v1));
            ((ViewPager) findCachedViewById(R.id.pager)).setAdapter(adapter);
            ((TabLayout) findCachedViewById(R.id.tab)).setupWithViewPager((ViewPager) findCachedViewById(R.id.pager));
        }
        // The branches are not exclusive. If the intent has both a game id and this extra, this
        // adapter replaces the earlier one and competitionsFragment points to the new fragment.
        if (getIntent().hasExtra("myCompetitions")) {
            FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
            competitionsFragment = CompetitionsListFragment.Factory.newInstance("", 1, 0);
            adapter.addFragment(competitionsFragment, getString(R.string.tab_competitions));
            ((ViewPager) findCachedViewById(R.id.pager)).setAdapter(adapter);
            ((TabLayout) findCachedViewById(R.id.tab)).setupWithViewPager((ViewPager) findCachedViewById(R.id.pager));
            ((TabLayout) findCachedViewById(R.id.tab)).setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("ownerCompetitions")) {
            FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
            competitionsFragment = CompetitionsListFragment.Factory.newInstance("", 0, 1);
            adapter.addFragment(competitionsFragment, getString(R.string.tab_competitions));
            ((ViewPager) findCachedViewById(R.id.pager)).setAdapter(adapter);
            ((TabLayout) findCachedViewById(R.id.tab)).setupWithViewPager((ViewPager) findCachedViewById(R.id.pager));
            ((TabLayout) findCachedViewById(R.id.tab)).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCompetitionFilterChanged(@org.jetbrains.annotations.NotNull String costFrom, @org.jetbrains.annotations.NotNull String costTo) {
        this.costFrom = costFrom;
        this.costTo = costTo;

        if (competitionsFragment != null) {
            competitionsFragment.setSearchText(costFrom);
            competitionsFragment.setOrderBy(costTo);
        
            View view = competitionsFragment.getView();
            // getView is null before the fragment has created its view. The spinner is then
            // skipped but the reload still runs.
            if (view != null) {
                SwipeRefreshLayout swipe = view.findViewById(R.id.swipe);
                if (swipe != null) {
                    swipe.setRefreshing(true);
                }
            }
            // Drop the current results and load them again with the new cost range
            // (marked as loading first, so the emptied list's scroll listener does not load the same page again)
            competitionsFragment.loading = true;
            competitionsFragment.competitions.clear();
            BaseAdapter adapter = competitionsFragment.adapter;
            // The adapter may not exist yet. When it does, it must be told the list was emptied,
            // or the list view keeps drawing rows from the stale count.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            competitionsFragment.loadCompetitions();
        }
    }

    /**
     * Raw map from boxed view id to the view found for it.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final View findCachedViewById(int i) {
        final android.view.View view;

        // Only non-null lookups are stored, so an id missing from the layout is searched again on
        // every call and keeps returning null.
        if(viewCache.get(i) == null) {
            view = findViewById(i);
            if(view != null) {
                viewCache.put(i, view);
            }
        } else {
            view = (View) viewCache.get(i);
        }
        return view;
    }
}
