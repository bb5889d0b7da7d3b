/*
 * Reloads the news list when a tab is selected, using the tab's tag as the category id and the
 * search box's current text as the query. The list is emptied and the adapter notified before
 * loading.
 */
package app.listeners2;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.NewsListActivity;

public final class NewsTabListener implements TabLayout.OnTabSelectedListener {
    public final NewsListActivity activity;

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        this.activity.news.clear();
        this.activity.adapter.notifyDataSetChanged();
        final Object tag = tab.getTag();
        // An untagged tab loads category 0, while a tag of 5 loads category 5. The tag is parsed
        // from its string form, so a non-numeric tag throws NumberFormatException.
        if (tag == null) {
            this.activity.loadNews(0, ((SearchView) this.activity.findCachedViewById(R.id.searchView)).getQuery().toString());
        } else {
            this.activity.loadNews(Integer.parseInt(String.valueOf(tag)), ((SearchView) this.activity.findCachedViewById(R.id.searchView)).getQuery().toString());
        }
    }

    public NewsTabListener(final NewsListActivity activity) {
        this.activity = activity;
    }

    /**
     * Unselecting or reselecting a tab triggers no reload.
     */
    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }
}
