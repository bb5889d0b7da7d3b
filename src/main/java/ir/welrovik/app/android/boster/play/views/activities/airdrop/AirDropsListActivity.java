/*
 * loadAirDrops is the one request path: it stores the call in airDropsCall, and its callback drops
 * replies to any earlier call. A page with items is appended to the adapter's items, whose size is
 * the next offset; an empty page sets listEmpty, and shows the empty state when nothing is listed
 * at all. isLoading is set before each request and cleared on reply or failure of the latest call.
 * onResume clears the items and listEmpty and loads from offset 0 again; the scroll listener and
 * the refresh listener get this activity.
 */
package ir.welrovik.app.android.boster.play.views.activities.airdrop;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.AirDropAdapter;

import app.callbacks.NavigationClickListener;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.ui.handlers.FormClickListener;
import app.ui.handlers.InfiniteScrollListener;
import app.ui.handlers.SwipeRefreshListener;
import app.widgets.EmptyStateView;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AirDrop;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetAirDropListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The user's own airdrops (GET airdrop with the user's id), page by page; each row's menu edits
 * it, and the toolbar "+" opens the airdrop type sheet to add one. Pull to refresh starts again.
 */
public final class AirDropsListActivity extends ThemedActivity {
    public static final int NO_VALUE = 0;

    /**
     * Its items list is both the shown rows and the paging offset.
     */
    public AirDropAdapter airDropAdapter;
    /** True while a page is requested, so scrolling asks for no second one. */
    public boolean isLoading;
    /** Set when a page comes back empty: there is nothing more to load. */
    public boolean listEmpty;
    /**
     * Created only when the first page comes back empty; each new load hides it.
     */
    public EmptyStateView emptyState;
    /** The latest page request; replies to earlier ones are dropped. */
    private Call<GetAirDropListResponse> airDropsCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_drops_list);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new FormClickListener(0, this)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.tab_airdrop, toolbar);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_add_comp, Gravity.END, new NavigationClickListener(this, 1)).applyTint();

        // The adapter is made once here; onResume reuses it and only clears its items.
        airDropAdapter = new AirDropAdapter(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recycler = (RecyclerView) findCachedViewById(R.id.rcContent);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(airDropAdapter);
        // The scroll listener gets the layout manager and this activity.
        recycler.addOnScrollListener(new InfiniteScrollListener(layoutManager, this));
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setOnRefreshListener(new SwipeRefreshListener(0, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts again from the first page on every return, so an added or edited airdrop shows.
        listEmpty = false;
        // Clearing before the load makes the offset 0, so the first page is asked for again.
        airDropAdapter.items.clear();
        airDropAdapter.notifyDataSetChanged();
        loadAirDrops();
    }

    /** Asks for the next page; the offset is the number of airdrops already shown. */
    public final void loadAirDrops() {
        isLoading = true;
        if (emptyState != null) {
            emptyState.hide();
        }
        // Without a stored "userId", -1 is sent as it is.
        int userId = App.Companion.getPreferences().getInt("userId", -1);
        // The offset is the number of rows shown, so with 20 airdrops listed the request asks from
        // 20. The call is stored before enqueue so the callback can compare against it.
        airDropsCall = ApiClient.getInstance().getService().getAirdrops(airDropAdapter.items.size(), userId);
        airDropsCall.enqueue(new ApiErrorHandler<GetAirDropListResponse>() {
            @Override
            public void onResponse(Call<GetAirDropListResponse> call, Response<GetAirDropListResponse> response) {
                // A reply to an older call, such as a scroll request overtaken by the reload in
                // onResume, changes nothing; the newer call's reply resets the flags.
                if (call != airDropsCall) {
                    return;
                }
                super.onResponse(call, response);
                // The flags are reset in both onResponse and onFailure, so neither path leaves
                // isLoading set or the refresh spinner running.
                isLoading = false;
                ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(false);
            }

            @Override
            public void onFailure(Call<GetAirDropListResponse> call, Throwable t) {
                if (call != airDropsCall) {
                    return;
                }
                // A failed latest call clears the loading state the same way a reply does.
                super.onFailure(call, t);
                isLoading = false;
                ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(false);
            }

            @Override
            public void onApiSuccess(Response<GetAirDropListResponse> response) {
                GetAirDropListResponse body = response.body();
                List<AirDrop> airdrops = body != null ? body.getAirdrops() : null;
                // A missing body or list adds nothing and leaves listEmpty as it was.
                if (airdrops == null) {
                    return;
                }
                if (airdrops.isEmpty()) {
                    // An empty page ends paging; onResume clears this flag again.
                    listEmpty = true;
                    // The empty state shows only when nothing is listed; an empty later page only
                    // ends paging.
                    if (airDropAdapter.items.isEmpty()) {
                        emptyState = EmptyStateView.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView));
                        emptyState.setIcon(R.drawable.pic_no_nft);
                        emptyState.setMessage(getString(R.string.no_promotion));
                        emptyState.show();
                    }
                    return;
                }
                // Pages are appended in the order they arrive, after the rows already listed.
                airDropAdapter.items.addAll(airdrops);
                airDropAdapter.notifyDataSetChanged();
            }

            @Override
            public void onApiError(EnhancedResponse errorResponse) {
                handleErrorResponse(errorResponse);
            }
        });
    }
}
