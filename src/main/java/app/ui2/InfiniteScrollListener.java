/*
 * Loads more HomeFragment posts when the list is scrolled to its last item, showing a loading
 * dialog meanwhile. The fragment's loading and reachedEnd flags gate each trigger, because
 * onScroll fires many times during one gesture.
 */
package app.ui2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;

import kotlin.jvm.internal.Intrinsics;

public final class InfiniteScrollListener implements AbsListView.OnScrollListener {
    public final HomeFragment fragment;
    public final View rootView;

    public InfiniteScrollListener(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.rootView = view;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Intrinsics.checkNotNullParameter(absListView, "view12");
        // One past the last visible position.
        int visibleEnd = firstVisibleItem + visibleItemCount;
        HomeFragment homeFragment = this.fragment;
        // No new request starts while loading is true or reachedEnd is set.
        if (!homeFragment.loading && !homeFragment.reachedEnd) {
            ArrayAdapter arrayAdapter = homeFragment.adapter;
            if (arrayAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Fires once the visible end passes the adapter's last index: first 15, visible 5,
            // count 20 gives 20 > 19 and loads; count 21 gives 20 > 20 and waits.
            if (visibleEnd > arrayAdapter.getCount() - 1) {
                HomeFragment homeFragment2 = this.fragment;
                LoadingDialog loadingDialog = homeFragment2.loader;
                // An existing dialog is reused; otherwise one is created on the rootView
                // coordinator layout.
                if (loadingDialog != null) {
                    loadingDialog.show();
                } else {
                    homeFragment2.loader = LoadingDialog.Factory.create((CoordinatorLayout) this.rootView.findViewById(R.id.rootView), false);
                }
                this.fragment.loadPosts(false);
                // Setting this makes later scroll events skip the block until the flag is cleared.
                this.fragment.loading = true;
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Scroll state changes are ignored apart from the null check.
        Intrinsics.checkNotNullParameter(absListView, "view");
    }
}
