/*
 * Loads the next page of a lives list while the user scrolls down a grid, unless the activity is
 * already loading or has reached the end, passing the tag currently held in a shared reference.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LiveListScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public final LivesListActivity activity;
    /**
     * Read at scroll time, not copied, so each load uses whatever tag the shared holder contains
     * at that moment.
     */
    public final Ref.ObjectRef<String> tagIdRef;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Only downward scrolls count: with 20 items, 6 children attached and the first visible at
        // position 14, 6 + 14 = 20 reaches the count and a load starts.
        if (dy > 0) {
            int childCount = this.layoutManager.getChildCount();
            int itemCount = this.layoutManager.getItemCount();
            int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
            LivesListActivity livesListActivity = this.activity;
            // Load the next page once the end of the list comes into view.
            if (!livesListActivity.loading && !livesListActivity.endReached && childCount + firstVisible >= itemCount) {
                livesListActivity.loadLives(this.tagIdRef.element);
            }
        }
    }

    public LiveListScrollListener(GridLayoutManager gridLayoutManager, LivesListActivity livesListActivity, Ref.ObjectRef<String> tagIdRef) {
        this.layoutManager = gridLayoutManager;
        this.activity = livesListActivity;
        this.tagIdRef = tagIdRef;
    }
}
