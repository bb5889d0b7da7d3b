/*
 * Serves two roles for different owners. As an ImageLoader it draws the image at url into the view
 * with Glide and needs a ChatsListActivity owner. As a refresh listener it needs an
 * NftsListActivity owner, clears its list and loads again. Each method casts the owner, so an
 * instance works only in the role that matches it.
 */
package app.ui;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ThemedActivity;
import app.ui3.ImageLoader;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.nft.NftsListActivity;

public final class ListCallbacks implements ImageLoader, SwipeRefreshLayout.OnRefreshListener {
    public final ThemedActivity owner;

    public ListCallbacks(ThemedActivity owner) {
        this.owner = owner;
    }

    @Override
    public void load(ImageView imageView, String url) {
        ChatsListActivity activity = (ChatsListActivity) owner;
        com.bumptech.glide.Glide.with(activity).load(url).into(imageView);
    }

    @Override
    public void onRefresh() {
        NftsListActivity activity = (NftsListActivity) owner;
        // The end flag is reset and the shared list emptied, and the adapter is told before
        // loadNfts runs, so old rows disappear first.
        activity.endReached = false;
        activity.nfts.clear();
        RecyclerView.Adapter adapter = activity.adapter;
        adapter.notifyDataSetChanged();
        activity.loadNfts();
    }
}
