/*
 * Calls NftsListActivity.loadNfts from the list's scroll events, guarded by the activity's loading
 * and endReached flags.
 */
package callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.views.activities.nft.NftsListActivity;

/** Loads the next page of NFTs when a downward scroll reaches the end of the list. */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final NftsListActivity activity;

    public EndlessScrollListener(LinearLayoutManager layoutManager, NftsListActivity activity) {
        this.layoutManager = layoutManager;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count. loading blocks a second request while one runs, and
        // endReached stops after the last page. With 10 items, 4 children from position 6 give
        // 4+6=10 >= 10.
        if (dy > 0 && !activity.loading && !activity.endReached
                && layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
            activity.loadNfts();
        }
    }
}
