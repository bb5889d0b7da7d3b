/*
 * Shows a paged, searchable news list that can be limited to a category. onCreate backs a
 * NewsAdapter with the news list, takes the starting category from the intent and calls loadNews.
 * The scroll listener and the search box call loadNews again, and the swipe-refresh and tab
 * listeners receive this activity. Each request asks for items from offset news.size(), appends
 * the reply to the list, and fills the category tabs from the first reply. The loading, allLoaded
 * and requestId fields are shared by these callers, and replies to superseded requests are
 * dropped.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import com.google.android.material.tabs.TabLayout;

import app.listeners.ThemedActivity;

import app.listeners2.ListActionClickListener;
import app.listeners2.NewsListRefreshListener;
import app.listeners2.NewsTabListener;
import app.listeners2.ViewClickListener;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.News;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetNewsListResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import adapters.NewsAdapter;

import app.widgets.EmptyStateView;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class NewsListActivity extends ThemedActivity
{
  public static final int defaultValue = 0;
  /**
   * This is created in onCreate before the first loadNews, because onApiSuccess notifies it.
   */
  public NewsAdapter adapter;
  /**
   * Set when a page comes back empty and reset when a search is submitted. The scroll listener
   * makes no request while it is true.
   */
  public boolean allLoaded;
  /**
   * Stays null when the intent carries no category, and is passed as given to every request.
   */
  public Integer categoryId;
  /**
   * Starts true so the scroll listener cannot start a load before the first request from onCreate
   * returns. Only the callback's onResponse or onFailure sets it back to false.
   */
  public boolean loading = true;
  /**
   * The same list instance is handed to NewsAdapter, so each change must be followed by
   * notifyDataSetChanged. Its size is the offset of the next page.
   */
  public ArrayList<News> news = new ArrayList<>();
  /**
   * Incremented by each loadNews. Each callback captures its own value and ignores the reply once
   * a newer request has been made.
   */
  private int requestId;
  public LinkedHashMap viewCache = new LinkedHashMap();
  
  @Override
  public final View findCachedViewById(int id)
  {
    LinkedHashMap cache = viewCache;
    View cachedView = (View)cache.get(Integer.valueOf(id));
    View view = cachedView;
    if (cachedView == null)
    {
      cachedView = findViewById(id);
      view = cachedView;
      if (cachedView != null)
      {
        cache.put(Integer.valueOf(id), cachedView);
        view = cachedView;
      }
    }
    return view;
  }
  
  /**
   * Marks a load as running, takes a new request number, shows the refresh spinner and enqueues
   * getNews with the current list size as offset. For example, after two pages of 10 items the
   * offset is 20.
   */
  public final void loadNews(Integer category, String query)
  {
    loading = true;
    final int request = ++requestId;
    ((SwipeRefreshLayout)findCachedViewById(R.id.swipe)).setRefreshing(true);
    ApiClient.getInstance().getService().getNews(category, query, news.size()).enqueue(new ApiErrorHandler<GetNewsListResponse>()
    {
      @Override
      public final void onApiError(EnhancedResponse response)
      {
        // Error replies are passed to the base activity's handleErrorResponse.
        NewsListActivity.this.handleErrorResponse(response);
      }
      
      @Override
      public final void onApiSuccess(Response<GetNewsListResponse> response)
      {
        Intrinsics.checkNotNullParameter(response, "response");
        NewsListActivity activity = NewsListActivity.this;
        GetNewsListResponse body = response.body();
        int value = NewsListActivity.defaultValue;
        activity.getClass();
        ArrayList list = null;
        // When the body or its news list is null, nothing is appended and allLoaded stays
        // unchanged.
        ArrayList newsList = body != null ? body.getNews() : null;
        int index = 1;
        if (newsList != null)
        {
          activity.news.addAll(body.getNews());
          activity.adapter.notifyDataSetChanged();
          // The list size is checked after appending, so the empty view appears only when the list
          // holds no items at all. If a later page is empty after 20 items, the size stays 20, no
          // empty view is shown, and allLoaded becomes true.
          if (activity.news.size() == 0)
          {
            EmptyStateView emptyStateView = EmptyStateView.Factory.create((ViewGroup)activity.findViewById(R.id.rootView));
            TypedArray array = activity.getTheme().obtainStyledAttributes(new int[] { R.attr.ic_no_news });
            Intrinsics.checkNotNullExpressionValue(array, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
            emptyStateView.setIcon(array.getResourceId(0, -1));
            // The TypedArray is recycled once its single resource id has been read.
            array.recycle();
            emptyStateView.setMessage(activity.getString(R.string.no_news));
          }
          // Only an empty page marks the end. A short but non-empty page leaves allLoaded false,
          // so one more request is made, and it must come back empty.
          if (body.getNews().isEmpty()) {
            activity.allLoaded = true;
          }
        }
        // the category tabs are only filled once, while only the default tab exists
        if ((body != null ? body.getNewsCategories() : list) != null
            && ((TabLayout)activity.findCachedViewById(R.id.tabCats)).getTabCount() == 1)
        {
          // Adds one tab per category in list order, with position = index - 1, and stores the
          // category id as the tab tag. With 3 categories, positions 0 to 2 become tabs 1 to 3
          // after the default tab. The selection listener is attached only here, after the tabs
          // have been added.
          int size = body.getNewsCategories().size();
          if (1 <= size)
          {
            while (true)
            {
              TabLayout.Tab tab = ((TabLayout)activity.findCachedViewById(R.id.tabCats)).newTab();
              ArrayList<Category> newsCategories = body.getNewsCategories();
              int position = index - 1;
              tab.setText(newsCategories.get(position).getName());
              tab.setTag(body.getNewsCategories().get(position).getId());
              ((TabLayout)activity.findCachedViewById(R.id.tabCats)).addTab(tab);
              if (index == size) {
                break;
              }
              index++;
            }
          }
          ((TabLayout)activity.findCachedViewById(R.id.tabCats)).addOnTabSelectedListener(new NewsTabListener(activity));
        }
      }
      
      // Clears the spinner and the loading flag. This and onFailure are the only places loading
      // becomes false.
      @Override
      public final void onResponse(Call<GetNewsListResponse> call, Response<GetNewsListResponse> response)
      {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Example: a scroll starts request 3, then a search starts request 4. When reply 3 arrives
        // it is dropped, so its items never reach the cleared list and the spinner stays on for
        // request 4.
        if (request != requestId) {
          return;
        }
        // Only the current request reaches the base handler.
        super.onResponse(call, response);
        ((SwipeRefreshLayout)NewsListActivity.this.findCachedViewById(R.id.swipe)).setRefreshing(false);
        NewsListActivity.this.loading = false;
      }
      
      @Override
      public final void onFailure(Call<GetNewsListResponse> call, Throwable t)
      {
        // Stale failures are dropped in the same way, leaving the spinner and the flag to the
        // newest request.
        if (request != requestId) {
          return;
        }
        super.onFailure(call, t);
        ((SwipeRefreshLayout)NewsListActivity.this.findCachedViewById(R.id.swipe)).setRefreshing(false);
        NewsListActivity.this.loading = false;
      }
    });
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_news_list);
    ((Toolbar)findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
    int flags = ToolbarImageButton.DEFAULT_FLAGS;
    Toolbar toolbar = (Toolbar)findCachedViewById(R.id.toolbar);
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ListActionClickListener(1, this)).applyTint();
    int defaultId = ToolbarTextView.DEFAULT_ID;
    toolbar = (Toolbar)findCachedViewById(R.id.toolbar);
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    ToolbarTextView.Factory.create(this, R.string.title_news_list, toolbar);
    ArrayList<News> items = news;
    RecyclerView recyclerView = (RecyclerView)findCachedViewById(R.id.rcContent);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "rcContent");
    // The adapter receives the activity's own news list rather than a copy, so later changes to it
    // show once the adapter is notified.
    adapter = new NewsAdapter(items, recyclerView);
    ((RecyclerView)findCachedViewById(R.id.rcContent)).setAdapter(adapter);
    // 1 is LinearLayoutManager.VERTICAL, not reversed. The scroll listener reads its positions.
    LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
    ((RecyclerView)findCachedViewById(R.id.rcContent)).setLayoutManager(manager);
    // An int "categoryId" extra takes priority; otherwise a numeric string "cat_id" is parsed.
    // getInt returns 0 if the key maps to a non-int value.
    BaseBundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey("categoryId"))
    {
      BaseBundle categoryExtras = getIntent().getExtras();
      if (categoryExtras == null) {
        categoryId = null;
      } else {
        categoryId = Integer.valueOf(categoryExtras.getInt("categoryId"));
      }
    }
    else
    {
      Integer current = categoryId;
      // categoryId has not been assigned yet at this point, so in practice only the presence of
      // "cat_id" decides this branch.
      if ((current == null || current.intValue() == -1) && getIntent().hasExtra("cat_id"))
      {
        // parseInt throws NumberFormatException if "cat_id" is not numeric.
        String catId = getIntent().getStringExtra("cat_id");
        Intrinsics.checkNotNull(catId);
        categoryId = Integer.valueOf(Integer.parseInt(catId));
      }
    }
    ((SwipeRefreshLayout)findCachedViewById(R.id.swipe)).setOnRefreshListener(new NewsListRefreshListener(this));
    ((RecyclerView)findCachedViewById(R.id.rcContent)).addOnScrollListener(new LoadMoreScrollListener(manager, this));
    ((SearchView)findCachedViewById(R.id.searchView)).setOnClickListener(new ViewClickListener(1, this));
    ((SearchView)findCachedViewById(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener()
    {
      // A submit clears the list and resets allLoaded, so the new query starts at offset 0 and
      // paging is allowed again. Returning false lets the SearchView carry out its default action
      // as well.
      @Override
      public final boolean onQueryTextSubmit(String query)
      {
        Intrinsics.checkNotNullParameter(query, "query");
        allLoaded = false;
        news.clear();
        adapter.notifyDataSetChanged();
        loadNews(categoryId, query); return false;
      }
      
      // Typing does not search; only a submit does.
      @Override
      public final boolean onQueryTextChange(String newText)
      { return false;
      }
    });
    // This is the first load. loading is already true from its initializer, so the scroll listener
    // cannot start a second request before this one answers.
    loadNews(categoryId, null);
  }
}
