/*
 * Moves the match pager one page forward or back for CompetitionPagerAdapter. It reads and sets
 * the current item of the pagerMatch view found through the fragment's findCachedView.
 */
package app.ui.competition;

import androidx.viewpager.widget.ViewPager;

import ir.welrovik.app.android.boster.play.R;

import app.competition.CompetitionPagerAdapter;

public final class MatchPagerListener implements CompetitionPagerAdapter.PageNavigator {
    public final TeamMatchPagerFragment fragment;

    /**
     * Each method looks the pager up twice, once to read the page and once to set it. Both lookups
     * need the fragment's view, because findCachedView returns null without it.
     */
    @Override
    public final void next() {
        ((ViewPager)this.fragment.findCachedView(R.id.pagerMatch)).setCurrentItem(((ViewPager)this.fragment.findCachedView(R.id.pagerMatch)).getCurrentItem() + 1);
    }

    @Override
    public final void previous() {
        ((ViewPager)this.fragment.findCachedView(R.id.pagerMatch)).setCurrentItem(((ViewPager)this.fragment.findCachedView(R.id.pagerMatch)).getCurrentItem() - 1);
    }

    public MatchPagerListener(TeamMatchPagerFragment fragment) {
        this.fragment = fragment;
    }
}
