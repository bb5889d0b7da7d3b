/*
 * Shows a paged list of the users who follow, or are followed by, the user whose id comes in the
 * intent. The "followers" extra picks the title and the kind of remove request, and a remove
 * listener is given to the adapter only when the signed-in user is viewing their own list.
 * loadPage fetches the next page, using the current list size as the offset, and appends it to
 * users. It then shows or hides the empty state and sets endReached when a page comes back empty.
 * Scrolling near the bottom loads more, guarded by loading and endReached, and a swipe refresh
 * goes to FollowersRefreshListener.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiErrorHandler;
import app.network.ApiClient;
import app.network.BosterApi;

import app.listeners.ActivityClickListener;
import app.listeners.ThemedActivity;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.FollowersResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.listeners3.FollowersRefreshListener;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.FollowerListAdapter;

import app.widgets.LoadingDialog;
import app.widgets.EmptyStateView;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class FollowersListActivity extends ThemedActivity {
    public static final int DEFAULT_INT = 0;

    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * The list the adapter is built on. Its size is the offset for the next page, and a successful
     * removal shrinks it.
     */
    public ArrayList<User> users = new ArrayList();
    /**
     * Created on the first empty result and reused after that, through show and hide.
     */
    public EmptyStateView emptyStateView;
    public FollowerListAdapter adapter;
    /**
     * This starts true so onScroll cannot request a page before the first loadPage from onCreate
     * has answered. Only onSuccess or onFailure in loadPage clears it.
     */
    public boolean loading = true;
    /**
     * Set once a page comes back with no users, which stops onScroll from loading more. Nothing in
     * this class clears it.
     */
    public boolean endReached;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers_list);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);

        int buttonId = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ToolbarImageButton button = ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ActivityClickListener(3, this));
        button.applyTint();
        // Both lookups default to -1. If the extra and the saved preference are both missing, -1
        // == -1 and isCurrentUser becomes true.
        int userId = getIntent().getIntExtra("userId", -1);
        // Only the value 1 takes the followers branch. Any other value, including -1 when the
        // extra is missing, is treated as the followings list.
        int type = getIntent().getIntExtra("followers", -1);
        boolean isCurrentUser = App.Companion.getPreferences().getInt("userId", -1) == userId;
        FollowerListAdapter.OnUserRemoveListener listener = null;

        if (type == 1) {
            int textViewId = ToolbarTextView.DEFAULT_ID;
            Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
            ToolbarTextView.Factory.create(this, R.string.title_followers_list1, toolbar2);
            // The user is removed from the local list only after the server reports success, so an
            // error leaves the list as it was.
            listener = new FollowerListAdapter.OnUserRemoveListener() {
                @Override
                public void onRemove(User user) {
                    BosterApi apiService = ApiClient.getInstance().getService();
                    Intrinsics.checkNotNullExpressionValue(apiService, "apiService");
                    // The last argument is the mask of parameters left at their defaults.
                    BosterApi.DefaultImpls.followUser(apiService, user.getId(), 0, 1, 8).enqueue(new ApiErrorHandler<EnhancedResponse>() {
                        @Override
                        public void onApiSuccess(Response<EnhancedResponse> response) {
                            Intrinsics.checkNotNullParameter(response, "response");
                            users.remove(user);
                            BaseAdapter adapter2 = adapter;
                            if (adapter2 != null) {
                                adapter2.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onApiError(EnhancedResponse response) {
                            handleErrorResponse(response);
                        }
                    });
                }
            };
            // When someone else's list is viewed, the adapter gets null in place of the listener.
            if (isCurrentUser) {
                this.adapter = new FollowerListAdapter(this, this.users, listener);
            } else {
                this.adapter = new FollowerListAdapter(this, this.users, null);
            }
        } else {
            int textViewId = ToolbarTextView.DEFAULT_ID;
            Toolbar toolbar3 = (Toolbar) findCachedViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar3, "toolbar");
            ToolbarTextView.Factory.create(this, R.string.title_followings_list, toolbar3);
            // Unlike the followers branch, this request shows the swipe spinner and passes 0, 0
            // with mask 12, where that branch passes 0, 1 with mask 8.
            listener = new FollowerListAdapter.OnUserRemoveListener() {
                @Override
                public void onRemove(User user) {
                    ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(true);
                    BosterApi apiService = ApiClient.getInstance().getService();
                    Intrinsics.checkNotNullExpressionValue(apiService, "apiService");
                    BosterApi.DefaultImpls.followUser(apiService, user.getId(), 0, 0, 12).enqueue(new ApiErrorHandler<EnhancedResponse>() {
                        @Override
                        public void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(false);
                            // The spinner is stopped for every HTTP response before the base
                            // handling runs.
                            super.onResponse(call, response);
                        }

                        @Override
                        public void onApiSuccess(Response<EnhancedResponse> response) {
                            Intrinsics.checkNotNullParameter(response, "response");
                            users.remove(user);
                            BaseAdapter adapter2 = adapter;
                            if (adapter2 != null) {
                                adapter2.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onApiError(EnhancedResponse response) {
                            handleErrorResponse(response);
                        }
                    });
                }
            };
            if (isCurrentUser) {
                this.adapter = new FollowerListAdapter(this, this.users, listener);
            } else {
                this.adapter = new FollowerListAdapter(this, this.users, null);
            }
        }
        ((ListView) findCachedViewById(R.id.lstContent)).setAdapter(adapter);
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setOnRefreshListener(new FollowersRefreshListener(this, userId, type));
        ((ListView) findCachedViewById(R.id.lstContent)).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Intrinsics.checkNotNullParameter(view, "view");
            }

            @Override
            public void onScroll(AbsListView lst, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Intrinsics.checkNotNullParameter(lst, "lst");
                // The next page is requested when the last visible row reaches the final adapter
                // item. For example, with rows 10 to 17 visible, 10 + 8 = 18, and that is greater
                // than 18 - 1 = 17 for an adapter of 18 items.
                if (!loading && !endReached && firstVisibleItem + visibleItemCount > lst.getAdapter().getCount() - 1) {
                    // The existing dialog is shown again if there is one; otherwise a new one is
                    // created.
                    if (progressHelper != null) {
                        progressHelper.show();
                    } else {
                        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findViewById(R.id.rootView), false);
                    }
                    loadPage(userId, type);
                    // Blocks further page requests until onSuccess or onFailure for this load resets the flag.
                    loading = true;
                }
            }
        });
        // loading is still true from its initial value, so scrolling cannot start a second load
        // until this one answers.
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        loadPage(userId, type);
    }

    @Override
    public final View findCachedViewById(int id) {
        // Works like the cache lookup in the other screens: a view is stored only when
        // findViewById finds one.
        LinkedHashMap linkedHashMap = viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            }
        }
        return view;
    }

    /**
     * The offset sent is users.size(). For example, with 20 users held, the request asks for users
     * from offset 20 onward.
     */
    public final void loadPage(final int userId, int type_) {
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(true);
        ApiClient.getInstance().getService().getFollowers(userId, this.users.size(), type_).enqueue(new ApiErrorHandler<FollowersResponse>() {
            @Override
            public void onApiSuccess(Response<FollowersResponse> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                FollowersResponse body = response.body();
                // If the body or its user list is null, nothing changes and endReached stays
                // false. The flags are still reset in onResponse.
                if ((body != null ? body.getUsers() : null) != null) {
                    users.addAll(body.getUsers());
                    // This check runs after addAll, so the empty state appears only when the whole
                    // list is empty, not just this page.
                    if (users.size() == 0) {
                        EmptyStateView view = emptyStateView;
                        if (view == null) {
                            view = EmptyStateView.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView));
                            // Resolves the theme's icon attribute to a drawable id, which is -1 if
                            // it is unset. The TypedArray is recycled right after it is read.
                            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.ic_no_subscribers});
                            Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
                            view.setIcon(typedArray.getResourceId(0, -1));
                            typedArray.recycle();
                            view.setMessage(getString(R.string.no_subscription));
                            emptyStateView = view;
                        } else {
                            view.show();
                        }
                    } else {
                        EmptyStateView view2 = emptyStateView;
                        if (view2 != null) {
                            view2.hide();
                        }
                    }
                    // For example, with 20 users held, a next page of 0 users sets this, and no
                    // further pages are requested.
                    if (body.getUsers().isEmpty()) {
                        endReached = true;
                    }
                    BaseAdapter adapter2 = adapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onApiError(EnhancedResponse response) {
                handleErrorResponse(response);
            }

            @Override
            public void onResponse(Call<FollowersResponse> call, Response<FollowersResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(false);
                LoadingDialog loading_helper = progressHelper;
                if (loading_helper != null) {
                    loading_helper.dismiss();
                }
                loading = false;
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<FollowersResponse> call, Throwable t) {
                ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(false);
                LoadingDialog loading_helper = progressHelper;
                if (loading_helper != null) {
                    loading_helper.dismiss();
                }
                loading = false;
                super.onFailure(call, t);
            }
        });
    }
}
