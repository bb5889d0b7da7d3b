/*
 * Shows a paged list of posts in a ListView, filtered by the user, tag and category ids read from
 * the launching intent. The list is backed by the posts list through PostAdapter. onCreate wires
 * the toolbar, scroll and refresh listeners and then starts the first load. loadPosts asks for one
 * page at an offset equal to the number of posts already held, and the success callback appends
 * that page. The scroll listener and the request callbacks share the loading and reachedEnd flags,
 * and a new page is requested only when neither is set, so at most one scroll-triggered request is
 * pending at a time.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks2.ActivityClickHandler;
import app.callbacks2.ButtonClickHandler;
import app.adapters.PostAdapter;
import app.listeners2.NavigationClickListener;
import app.listeners3.PostsRefreshListener;
import app.listeners3.SwitchClickListener;
import app.ui.handlers.ActivityClickListener;
import app.listeners.ActivityClickListener2;
import app.listeners.ButtonClickListener2;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetPostsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Response;

final public class PostsListActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Backing list shared with the adapter; loadPosts clears it and the success callback appends
     * to it, each followed by notifyDataSetChanged so the list view redraws.
     */
    public ArrayList<Post> posts = new ArrayList<>();
    public PostAdapter adapter;
    /**
     * loading starts true so the scroll listener ignores scrolling until the first request from
     * onCreate completes; reachedEnd becomes true after an empty page and stays so until
     * loadPosts(true) resets it.
     */
    public boolean reachedEnd, loading = true;
    /**
     * Stay null when the matching intent extra is absent, and are then sent to getPosts as null
     * filters.
     */
    public Integer tagId, userId;
    static final public int startOffset = 0;
    /**
     * sortBy and sortOrder start null and are passed to getPosts on every load; categoryId is kept
     * as text and only checked for being numeric in onCreate.
     */
    public String sortBy, sortOrder, categoryId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts_list);

        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int toolbarIconFlags = ToolbarImageButton.DEFAULT_FLAGS;

        ToolbarImageButton btnBack = ToolbarImageButton.Factory.create(this, (Toolbar) findCachedViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START, new NavigationClickListener(this, 1));
        btnBack.applyTint();

        int toolbarId = ToolbarTextView.DEFAULT_ID;
        final TextView tvTitle = ToolbarTextView.Factory.create(this, R.string.title_posts_list, (Toolbar) findCachedViewById(R.id.toolbar));


        adapter = new PostAdapter(this, posts);
        ((ListView) findCachedViewById(R.id.lstContent)).setAdapter(adapter);
        ((ListView) findCachedViewById(R.id.lstContent)).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position just past the last visible row; for example, first row 5 with 6 rows
                // visible gives 11.
                final int notCenteredLastVisibleItem = firstVisibleItem + visibleItemCount;
                // Checked first so no dialog is shown and no request is sent while one is pending
                // or after the last page was reached.
                if (loading || reachedEnd) return;

                // Load the next page once the end of the list becomes visible
                if (notCenteredLastVisibleItem > adapter.getCount() - 1) {
                    // With 11 rows in the adapter, getCount() - 1 is 10, so 11 > 10 triggers a
                    // load. The dialog made by an earlier load is reused when present; otherwise a
                    // new one is created.
                    if (progressHelper != null) {
                        progressHelper.show();
                    } else {
                        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), true);
                    }
                    loadPosts(false);
                    // enqueue returns before the response arrives, and Retrofit delivers Android
                    // callbacks on the main thread, so this assignment always happens before the
                    // callbacks that clear it.
                    loading = true;
                }

            }
        });

        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setOnRefreshListener(new PostsRefreshListener(this));

        // getIntExtra returns the -1 default only when the extra is present but not stored as an
        // int.
        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getIntExtra("userId", -1);
        }

        if (getIntent().hasExtra("tagId")) {
            tagId = getIntent().getIntExtra("tagId", -1);

            // When filtering by tag, the title from the string resource is replaced with the tag
            // name followed by " posts".
            tvTitle.setText(getIntent().getStringExtra("tagName") + " posts");
        }

        if (getIntent().hasExtra("category_id")) {
            categoryId = getIntent() != null ? getIntent().getStringExtra("category_id") : null;
        }

        // The sort row stays visible only for a numeric category id. String.valueOf turns a
        // missing id into "null", so both a missing extra and text such as "abc" throw and hide
        // layoutSorts, while "12" parses and leaves the row shown.
        try {
            Integer.parseInt(String.valueOf(categoryId));
        } catch (NumberFormatException e) {
            ((LinearLayout) findCachedViewById(R.id.layoutSorts)).setVisibility(View.GONE);
        }

        ((LinearLayout) findCachedViewById(R.id.layoutSortLatest)).setOnClickListener(new ButtonClickHandler(this, 3));
        ((LinearLayout) findCachedViewById(R.id.layoutSortMostViewd)).setOnClickListener(new ActivityClickListener2(3, this));
        ((LinearLayout) findCachedViewById(R.id.layoutSortPopular)).setOnClickListener(new ButtonClickListener2(3, this));
        ((LinearLayout) findCachedViewById(R.id.layoutSortLongest)).setOnClickListener(new SwitchClickListener(this, 1));
        ((LinearLayout) findCachedViewById(R.id.layoutSortMostDonated)).setOnClickListener(new ActivityClickHandler(3, this));
        ((LinearLayout) findCachedViewById(R.id.layoutSortEarliest)).setOnClickListener(new ActivityClickListener(3, this));

        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(true);
        // The spinner shown just above stays on until onResponse or onFailure of this first
        // request turns it off.
        loadPosts(true);
    }

    /**
     * Loads one page of posts. With first true it starts over: it builds a new loading dialog,
     * sets loading, clears reachedEnd and empties the list so the next offset is 0. With first
     * false it appends after the current contents.
     */
    public final void loadPosts(boolean first) {
        if (first) {
            progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), true);
            loading = true;
            reachedEnd = false;
            posts.clear();
            adapter.notifyDataSetChanged();
        }

        BosterApi apiService = ApiClient.getInstance().getService();
        // The offset equals the rows already loaded; for example, two pages of 20 give offset 40
        // for the third request.
        int offset = posts.size();
        // The current filter and sort values are captured for this request; changing the fields
        // later only affects later loads.
        Integer tagId = this.tagId;
        Integer userId = this.userId;
        String categoryId = this.categoryId;
        String sortBy = this.sortBy;
        String sortOrder = this.sortOrder;

        // Arguments go in the order offset, 0, tag, user, sort field, sort order, category.
        apiService.getPosts(offset, 0, tagId, userId, sortBy, sortOrder, categoryId).enqueue(new ApiErrorHandler<GetPostsResponse>() {
            // This and onFailure are the only places loading goes back to false. Each also stops
            // the refresh spinner and dismisses the dialog.
            @Override
            public final void onResponse(Call<GetPostsResponse> call, Response<GetPostsResponse> response) {
                super.onResponse(call, response);

                ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(false);
                if (progressHelper != null) progressHelper.dismiss();
                loading = false;
            }

            @Override
            public final void onFailure(Call<GetPostsResponse> call, Throwable t) {
                super.onFailure(call, t);

                ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(false);
                if (progressHelper != null) progressHelper.dismiss();
                loading = false;
            }

            @Override
            public final void onApiSuccess(Response<GetPostsResponse> response) {
                PostsListActivity activity = PostsListActivity.this;
                GetPostsResponse body = response.body();
                int defaultOffset = PostsListActivity.startOffset;
                // A null body or null post list adds nothing and leaves reachedEnd as it was, so
                // scrolling to the end again requests the same offset.
                if ((body != null ? body.getPosts() : null) != null) {
                    activity.posts.addAll(body.getPosts());
                    activity.adapter.notifyDataSetChanged();
                    // An empty page means there are no more posts to load
                    if (body.getPosts().isEmpty()) {
                        activity.reachedEnd = true;
                    }
                }


            }

            @Override
            public final void onApiError(EnhancedResponse errorResponse) {
                // Error handling is passed to the inherited handleErrorResponse.
                PostsListActivity.this.handleErrorResponse(errorResponse);
            }
        });
    }


    /**
     * Sets all six sort indicator views to INVISIBLE, which hides them but keeps their layout
     * space, unlike GONE.
     */
    public final void hideSortIndicators() {
        findCachedViewById(R.id.viewSortLatest).setVisibility(View.INVISIBLE);
        findCachedViewById(R.id.viewSortMostViewd).setVisibility(View.INVISIBLE);
        findCachedViewById(R.id.viewSortPopular).setVisibility(View.INVISIBLE);
        findCachedViewById(R.id.viewSortLongest).setVisibility(View.INVISIBLE);
        findCachedViewById(R.id.viewSortMostDonated).setVisibility(View.INVISIBLE);
        findCachedViewById(R.id.viewSortEarliest).setVisibility(View.INVISIBLE);
    }

    {
        // The instance initializer runs at construction, before onCreate, so the cache exists for
        // the first lookup.
        viewCache = new LinkedHashMap();
    }

    @Override
    public final View findCachedViewById(int i) {
        LinkedHashMap cache = viewCache;
        View v = (View) cache.get(i);
        if (v == null) {
            v = findViewById(i);
            if (v != null) cache.put(i, v);
        }

        return v;
    }

    public LinkedHashMap viewCache;


}
