/*
 * Swipe-to-refresh handler that reloads a PromotionsFragment by calling loadPromotions with a
 * view. That view is captured once, when the listener is built, and the same view is passed on
 * every pull.
 */
package app.ui2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PromotionsFragment fragment;
    public final View view;

    public RefreshListener(View view, PromotionsFragment promotionsFragment) {
        this.fragment = promotionsFragment;
        this.view = view;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        View view = this.view;
        PromotionsFragment promotionsFragment = this.fragment;
        int classInit = PromotionsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(promotionsFragment, "this$0");
        // Both captured references are checked on each refresh, and the call throws at once if
        // either is null.
        Intrinsics.checkNotNullParameter(view, "$view");
        promotionsFragment.loadPromotions(view);
    }
}
