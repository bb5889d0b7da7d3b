/*
 * Restarts the news list on a pull-to-refresh. It marks more pages as loadable again, empties the
 * list and notifies the adapter, then reloads the current category with no search text.
 */
package app.listeners2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.welrovik.app.android.boster.play.views.activities.game.NewsListActivity;

public final class NewsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsListActivity activity;

    public NewsListRefreshListener(final NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.allLoaded = false;
        // Clearing the list before notifyDataSetChanged lets the adapter drop the old rows before
        // the reload starts.
        this.activity.news.clear();
        RecyclerView.Adapter adapter = this.activity.adapter;
        adapter.notifyDataSetChanged();
        this.activity.loadNews(this.activity.categoryId, null);
    }
}
