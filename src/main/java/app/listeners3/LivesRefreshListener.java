/*
 * Reloads LivesListActivity's list for the current tag on pull-to-refresh and clears the old
 * entries first.
 */
package app.listeners3;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.welrovik.app.android.boster.play.views.activities.social.LivesListActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LivesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LivesListActivity activity;
    /**
     * Ref.ObjectRef is a mutable holder, so onRefresh reads element at refresh time and picks up a
     * tag stored in the same holder after construction.
     */
    public final Ref.ObjectRef tagId;

    public LivesRefreshListener(LivesListActivity livesListActivity, Ref.ObjectRef tagId) {
        this.activity = livesListActivity;
        this.tagId = tagId;
    }

    @Override
    public final void onRefresh() {
        LivesListActivity livesListActivity = this.activity;
        Ref.ObjectRef tagId = this.tagId;
        int i = LivesListActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(livesListActivity, "this$0");
        Intrinsics.checkNotNullParameter(tagId, "$tagId");
        // endReached is cleared and the list is emptied before loadLives, so the reload begins on
        // an empty list.
        livesListActivity.endReached = false;
        livesListActivity.lives.clear();
        RecyclerView.Adapter adapter = livesListActivity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            livesListActivity.loadLives((String) tagId.element);
            return;
        }
        // With no adapter yet, this throws UninitializedPropertyAccessException and loadLives is
        // never called.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
