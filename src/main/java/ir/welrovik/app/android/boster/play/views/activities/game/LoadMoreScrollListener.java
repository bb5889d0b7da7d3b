/*
 * Starts loading the next page of news when the user scrolls down to the end of the list. On each
 * downward scroll it reads the visible-child count, the first visible position and the total item
 * count from the layout manager. It calls loadNews on the activity only when the activity's
 * loading and allLoaded flags are both false.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreScrollListener
  extends RecyclerView.OnScrollListener
{
  public final NewsListActivity activity;
  public final LinearLayoutManager manager;
  
  public LoadMoreScrollListener(LinearLayoutManager layoutManager, NewsListActivity newsListActivity)
  {
    manager = layoutManager;
    activity = newsListActivity;
  }
  
  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    // Upward scrolls and layout passes (dy <= 0) never start a load.
    if (dy > 0)
    {
      int childCount = manager.getChildCount();
      int itemCount = manager.getItemCount();
      // Example: 5 visible rows starting at position 15 of 20 items gives 5 + 15 = 20, which is
      // not below 20, so the next page is requested.
      int firstPosition = manager.findFirstVisibleItemPosition();
      NewsListActivity newsListActivity = activity;
      // load the next page once the end of the list is reached
      if ((newsListActivity.loading) || (newsListActivity.allLoaded) || (childCount + firstPosition < itemCount)) {
        return;
      }
      newsListActivity.loadNews(newsListActivity.categoryId, null);
    }
  }
}
