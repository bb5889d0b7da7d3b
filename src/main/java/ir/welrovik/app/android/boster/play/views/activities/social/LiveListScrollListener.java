package ir.welrovik.app.android.boster.play.views.activities.social;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nd.d_2;
import nd.g_2;

/**
 * Requests the next page while scrolling down near the end of the list.
 */
public final class LiveListScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public final LivesListActivity activity;
    public final g_2<String> tagIdRef;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        d_2.e(recyclerView, "recyclerView");
        // Upward scrolls and passes with dy of 0 never fetch.
        if (dy > 0) {
            int childCount = this.layoutManager.H();
            int itemCount = this.layoutManager.L();
            int firstVisible = this.layoutManager.W0();
            LivesListActivity livesListActivity = this.activity;
            // Load the next page once the end of the list comes into view.
            if (!livesListActivity.loading && !livesListActivity.endReached && childCount + firstVisible >= itemCount) {
                livesListActivity.loadLives(this.tagIdRef.d);
            }
        }
    }

    public LiveListScrollListener(GridLayoutManager gridLayoutManager, LivesListActivity livesListActivity, g_2<String> tagIdRef) {
        this.layoutManager = gridLayoutManager;
        this.activity = livesListActivity;
        this.tagIdRef = tagIdRef;
    }
}
