package app.ui2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nd.d_2;

/**
 * Swipe-to-refresh handler that reloads promotions into the view captured at construction.
 */
public final class RefreshListener implements SwipeRefreshLayout.f_2 {

    public final PromotionsFragment fragment;
    public final View view;

    public RefreshListener(View view, PromotionsFragment promotionsFragment) {
        this.fragment = promotionsFragment;
        this.view = view;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.f_2
    public final void b() {
        View view = this.view;
        PromotionsFragment promotionsFragment = this.fragment;
        int classInit = PromotionsFragment.DEFAULT_INDEX;
        d_2.e(promotionsFragment, "this$0");
        d_2.e(view, "$view");
        // The view is fixed when the listener is built, so a listener made for an earlier view
        // keeps reloading into that view.
        promotionsFragment.loadPromotions(view);
    }
}
