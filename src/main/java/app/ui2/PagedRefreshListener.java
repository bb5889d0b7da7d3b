/*
 * Reloads a ProfileFragment when pulled to refresh, always with the page given when the listener
 * was built.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PagedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProfileFragment fragment;

    public PagedRefreshListener(ProfileFragment profileFragment, int page) {
        this.fragment = profileFragment;
        this.page = page;
    }

    @Override
    public final void onRefresh() {
        ProfileFragment profileFragment = this.fragment;
        int zeroValue = ProfileFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        // The page never changes: a listener built with 2 reloads page 2 on every refresh.
        profileFragment.loadProfile(this.page);
    }
    public final int page;
}
