/*
 * Shows the user's notifications in a list that loads page by page from the API. Each request
 * sends the current list size and appends the returned page, so scrolling to the bottom fetches
 * the next page. The loading flag stops scroll events from starting a second request while one is
 * pending, and reachedEnd stops paging once a page comes back empty.
 */
package ir.welrovik.app.android.boster.play.views.activities;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.NotificationAdapter;
import app.listeners.RefreshListener;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;
import app.widgets.EmptyStateView;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Notification;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.NotificationsListResponse;

import java.util.ArrayList;

import retrofit2.Response;

public final class NotificationActivity extends ThemedActivity {

    public NotificationAdapter adapter;
    /**
     * Starts true so scroll callbacks fired while the first page loads cannot start a duplicate
     * request; onResponse clears it.
     */
    public boolean loading = true;
    /**
     * Set when the server returns an empty page; after that, scrolling never requests more.
     */
    public boolean reachedEnd;
    // Set by the pull-to-refresh listener when it clears the list for a reload.
    public boolean refreshing;

    /**
     * Backing list shared with the adapter; its size is also the argument of the next request.
     */
    public ArrayList<Notification> notifications = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);

        ToolbarImageButton.Factory.create(this, (Toolbar) findCachedViewById(R.id.toolbar),
                R.drawable.ic_back, Gravity.START, v -> finish()).applyTint();
        ToolbarTextView.Factory.create(this, R.string.title_Notifications, (Toolbar) findCachedViewById(R.id.toolbar));

        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setOnRefreshListener(new RefreshListener(this));

        // The adapter holds this same list, so addAll followed by notifyDataSetChanged is enough
        // to show a new page.
        adapter = new NotificationAdapter(this, notifications);
        ((ListView)findCachedViewById(R.id.lstContent)).setAdapter(adapter);

        ((ListView)findCachedViewById(R.id.lstContent)).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 10 items scrolled past, 5 visible and 15 in the adapter, lastInScreen is
                // 15, which exceeds 15 - 1, so the next page is requested.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if((!loading) && (!reachedEnd)) {
                    if (lastInScreen > (adapter.getCount()-1)) {
                        loadNotifications();
                        // enqueue returns at once and the reply arrives later on the main thread,
                        // so this flag blocks further scroll triggers until onResponse clears it.
                        loading = true;
                    }
                }
            }
        });

        loadNotifications();
    }

    public final void loadNotifications() {
        ((SwipeRefreshLayout)findCachedViewById(R.id.swipe)).setRefreshing(true);
        // Passes the number already held, so with 20 notifications loaded the next request carries
        // 20.
        ApiClient.getInstance().getService().getNotifications(notifications.size()).enqueue(
                new ApiErrorHandler<NotificationsListResponse>() {

                    @Override
                    public void onApiSuccess(Response<NotificationsListResponse> response) {
                        final NotificationsListResponse boosterResponse = response.body();
                        if (boosterResponse != null && boosterResponse.getNotifications() != null) {
                            notifications.addAll(boosterResponse.getNotifications());
                            adapter.notifyDataSetChanged();
                            // True only when the very first page is empty, since later pages are
                            // appended to a non-empty list; isFinishing avoids adding the view to
                            // a closing activity.
                            if (notifications.size() == 0 && !isFinishing()) {
                                EmptyStateView emptyState = EmptyStateView.Factory.create((CoordinatorLayout)findCachedViewById(R.id.layoutRoot));
                                // Resolves the theme attribute ic_no_notification to a drawable
                                // id, with -1 when the theme lacks it; recycle releases the
                                // TypedArray.
                                TypedArray a = getTheme().obtainStyledAttributes(new int[]{R.attr.ic_no_notification});
                                assert a != null;
                                emptyState.setIcon(a.getResourceId(0, -1));
                                a.recycle();
                                emptyState.setMessage(getString(R.string.no_notification));
                            }

                            // Checks the page just received, not the whole list: with 20 held, an
                            // empty page back sets reachedEnd.
                            if (boosterResponse.getNotifications().isEmpty()) {
                                reachedEnd = true;
                            }

                        }
                    }

                    @Override
                    public void onApiError(EnhancedResponse errorResponse) {
                        handleErrorResponse(errorResponse);
                    }

                    @Override
                    public void onResponse(retrofit2.Call<NotificationsListResponse> call, Response<NotificationsListResponse> apiResponse) {
                        // After the base handling, for any HTTP response, the spinner stops and
                        // loading clears, so the next scroll can fetch again.
                        super.onResponse(call, apiResponse);
                        ((SwipeRefreshLayout)findCachedViewById(R.id.swipe)).setRefreshing(false);
                        loading = false;
                    }
                }
        );
    }

}
