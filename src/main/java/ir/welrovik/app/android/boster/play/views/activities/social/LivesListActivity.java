/*
 * Shows live sessions in a two-column grid and loads them page by page. loadLives asks the API for
 * lives starting at an offset equal to how many are already held, appends the answer to the list
 * the adapter displays and refreshes it. A scroll listener and a swipe-refresh listener are built
 * in onCreate around one shared tag holder. The loading and endReached flags keep the scroll
 * listener quiet while a request is out or after an empty page. An empty-state view appears when
 * nothing has been loaded at all.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import app.callbacks3.ActivityClickListener;

import adapters.LiveAdapter;

import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ThemedActivity;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetLivesListResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.listeners3.LivesRefreshListener;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import app.widgets.EmptyStateView;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class LivesListActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate over the lives list itself, so appending to lives and calling
     * notifyDataSetChanged is how new pages reach the screen.
     */
    public LiveAdapter adapter;
    /**
     * Built in onCreate and hidden at first; shown only when the whole list is still empty after a
     * successful response.
     */
    public EmptyStateView noMore;
    /**
     * Set once a successful response carries an empty page; from then on the scroll listener stops
     * asking for more.
     */
    public boolean endReached;
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    public final ArrayList<Live> lives = new ArrayList<>();
    /**
     * Starts true so the scroll listener cannot request a page before the first load, started at
     * the end of onCreate, has answered; every response or failure sets it false.
     */
    public boolean loading = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lives_list);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int defaultFlags = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, GravityCompat.START, new ActivityClickListener(2, this)).applyTint();
        int defaultId = ToolbarTextView.DEFAULT_ID;
        Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
        ToolbarTextView.Factory.create(this, R.string.title_lives_list, toolbar2);
        // One holder is passed to both listeners and to the first load, so all of them query with
        // the tag chosen here.
        Ref.ObjectRef<String> tagIdRef = new Ref.ObjectRef<>();
        // An int "tagId" extra takes precedence over a string "tag_id" extra.
        tagLookup:
        {
            if (getIntent().getExtras() != null) {
                BaseBundle extras = getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                if (extras.containsKey("tagId")) {
                    // The int is turned into its decimal string; getIntExtra falls back to -1, so
                    // a "tagId" key holding another type yields "-1".
                    tagIdRef.element = String.valueOf(getIntent().getIntExtra("tagId", -1));
                    break tagLookup;
                }
            }
            // Reached without extras or without "tagId"; if "tag_id" is also absent the tag stays
            // null and requests go out with a null tag.
            if (tagIdRef.element == null && getIntent().hasExtra("tag_id")) {
                tagIdRef.element = getIntent().getStringExtra("tag_id");
            }
        }
        this.adapter = new LiveAdapter(this.lives);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rcContent);
        LiveAdapter liveAdapter = this.adapter;
        if (liveAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(liveAdapter);
        // Two spans per row; the same manager goes to the scroll listener, which reads its child
        // count and first visible position.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, 1, false);
        ((RecyclerView) findCachedViewById(R.id.rcContent)).setLayoutManager(gridLayoutManager);
        EmptyStateView emptyStateView = EmptyStateView.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView));
        // Resolves the empty-state icon from the current theme's attribute, with -1 as the
        // fallback when the theme does not define it.
        TypedArray obtainStyledAttributes = getTheme().obtainStyledAttributes(new int[]{R.attr.ic_no_notification});
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
        emptyStateView.setIcon(obtainStyledAttributes.getResourceId(0, -1));
        obtainStyledAttributes.recycle();
        emptyStateView.setMessage(getString(R.string.no_live));
        this.noMore = emptyStateView;
        emptyStateView.hide();
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setOnRefreshListener(new LivesRefreshListener(this, tagIdRef));
        ((RecyclerView) findCachedViewById(R.id.rcContent)).addOnScrollListener(new LiveListScrollListener(gridLayoutManager, this, tagIdRef));
        loadLives(tagIdRef.element);
    }

    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Starts one page request and shows the refresh spinner; the offset is lives.size(), so with
     * 20 items already held the request asks from 20 and the answer is appended after them.
     */
    public final void loadLives(String tagId) {
        this.loading = true;
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(true);
        ApiClient.getInstance().getService().getLives(tagId, this.lives.size()).enqueue(new ApiErrorHandler<GetLivesListResponse>() {
            @Override
            public final void onApiSuccess(Response<GetLivesListResponse> apiResponse) {
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                LivesListActivity livesListActivity = LivesListActivity.this;
                GetLivesListResponse getLivesListResponse = apiResponse.body();
                int defaultValue = LivesListActivity.DEFAULT_VALUE;
                // A null body or null list changes nothing: no append, no end flag and no adapter
                // refresh.
                if ((getLivesListResponse != null ? getLivesListResponse.getLives() : null) != null) {
                    livesListActivity.lives.addAll(getLivesListResponse.getLives());
                    // Checks the total list, not the page: an empty first page shows the empty
                    // state, while an empty later page leaves the existing items visible.
                    if (livesListActivity.lives.size() == 0) {
                        EmptyStateView emptyStateView = livesListActivity.noMore;
                        if (emptyStateView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noMore");
                            throw null;
                        }
                        emptyStateView.show();
                    } else {
                        EmptyStateView emptyStateView2 = livesListActivity.noMore;
                        if (emptyStateView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noMore");
                            throw null;
                        }
                        emptyStateView2.hide();
                    }
                    // An empty page is taken as the end of the data, which stops later
                    // scroll-triggered loads.
                    if (getLivesListResponse.getLives().isEmpty()) {
                        livesListActivity.endReached = true;
                    }
                    RecyclerView.Adapter liveAdapter = livesListActivity.adapter;
                    if (liveAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    liveAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public final void onResponse(Call<GetLivesListResponse> apiCall, Response<GetLivesListResponse> apiResponse) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                // The base handler runs first; the spinner and loading flag are then cleared for
                // every response, successful or not.
                super.onResponse(apiCall, apiResponse);
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) LivesListActivity.this.findCachedViewById(R.id.swipe);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                LivesListActivity.this.loading = false;
            }

            @Override
            public final void onFailure(Call<GetLivesListResponse> apiCall, Throwable t) {
                // Network-level failure gets the same cleanup as onResponse, so a later scroll can
                // try again.
                super.onFailure(apiCall, t);
                SwipeRefreshLayout errorSwipe = (SwipeRefreshLayout) LivesListActivity.this.findCachedViewById(R.id.swipe);
                if (errorSwipe != null) {
                    errorSwipe.setRefreshing(false);
                }
                LivesListActivity.this.loading = false;
            }

            @Override
            public final void onApiError(EnhancedResponse enhancedResponse) {
                // API-level errors go to the activity's shared error handling.
                LivesListActivity.this.handleErrorResponse(enhancedResponse);
            }
        });
    }
}
