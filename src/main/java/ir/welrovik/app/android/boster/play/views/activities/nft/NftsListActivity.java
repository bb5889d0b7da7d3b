/*
 * Shows the user's NFTs as a paged list with swipe-to-refresh. onCreate binds NftAdapter to the
 * nfts list, attaches a vertical layout manager, an EndlessScrollListener and a ListCallbacks
 * refresh listener that both receive this activity, then loads the first page. loadNfts requests
 * items starting at the current list size and appends each non-empty page. The loading and
 * endReached flags record whether a request is in flight and whether an empty page has come back.
 */
package ir.welrovik.app.android.boster.play.views.activities.nft;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.welrovik.app.android.boster.play.R;
import app.callbacks.MenuClickListener;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;
import app.ui.ListCallbacks;
import app.widgets.EmptyStateView;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;
import ir.welrovik.app.android.boster.play.models.Nft;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetNftListResponse;
import adapters.NftAdapter;

import callbacks.EndlessScrollListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class NftsListActivity extends ThemedActivity {

  public static final int ZERO;

  /**
   * Passed to the adapter; loadNfts appends pages to it and then calls notifyDataSetChanged.
   */
  public final ArrayList<Nft> nfts = new ArrayList<>();
  public NftAdapter adapter;
  /**
   * Starts true because onCreate issues the first request immediately; set back to false when a
   * response or failure arrives.
   */
  public boolean loading = true;
  /**
   * Set once a page comes back empty and never cleared in this class.
   */
  public boolean endReached;
  public LinkedHashMap viewCache = new LinkedHashMap();

  static {
    ZERO = 0;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_nfts_list);
    ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
    int buttonId = ToolbarImageButton.ID;
    Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
    ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new MenuClickListener(3, this)).applyTint();
    int titleId = ToolbarTextView.ID;
    Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
    ToolbarTextView.Factory.create(this, R.string.my_nft, toolbar2);
    this.adapter = new NftAdapter(nfts, ApiClient.getInstance());
    RecyclerView rcContent = (RecyclerView) findCachedViewById(R.id.rcContent);
    rcContent.setAdapter(this.adapter);
    // Orientation 1 is vertical and false means not reversed; the same manager is handed to the
    // scroll listener.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
    ((RecyclerView) findCachedViewById(R.id.rcContent)).setLayoutManager(layoutManager);
    ((RecyclerView) findCachedViewById(R.id.rcContent)).addOnScrollListener(new EndlessScrollListener(layoutManager, this));
    ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setOnRefreshListener(new ListCallbacks(this));
    this.loadNfts();
  }

  /**
   * Cached lookup: a found view is stored by id, while a missing one returns null and is searched
   * for again on the next call.
   */
  @Override
  public final View findCachedViewById(int id) {
    LinkedHashMap cache = viewCache;
    View view = (View) cache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      if (view != null) {
        cache.put(id, view);
      } else {
        view = null;
      }
    }

    return view;
  }

  // Requests the next page, using the number of loaded items as the offset.
  public final void loadNfts() {
    this.loading = true;
    ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(true);
    // The offset is the number of items already held, so with 20 loaded the next request asks from
    // offset 20.
    Call call = ApiClient.getInstance().getService().getNftList(this.nfts.size());
    call.enqueue(new ApiErrorHandler<GetNftListResponse>() {
      @Override
      public final void onApiSuccess(Response<GetNftListResponse> response) {
        NftsListActivity activity = NftsListActivity.this;
        GetNftListResponse body = response.body();
        // A null body skips both appending and end detection but still reaches the empty-state
        // check.
        if (body != null) {
          int zero = NftsListActivity.ZERO;
          // Only non-empty pages are appended and trigger a full adapter refresh.
          if (body.getNfts() != null && !body.getNfts().isEmpty()) {
            activity.nfts.addAll(body.getNfts());
            RecyclerView.Adapter listAdapter = activity.adapter;
            listAdapter.notifyDataSetChanged();
          }

          ArrayList<Nft> page = body.getNfts();
          // A null list does not set endReached; only a list of size zero does.
          if (page != null && page.size() == 0) {
            activity.endReached = true;
          }
        }

        // The empty state appears only while nothing has been loaded at all, for example after a
        // first page of zero items; an empty later page only sets endReached.
        if (activity.nfts.size() == 0) {
          EmptyStateView emptyState = EmptyStateView.Factory.create(
              (CoordinatorLayout) activity.findCachedViewById(R.id.rootView));
          emptyState.setIcon(R.drawable.pic_no_nft);
          emptyState.setMessage(activity.getString(R.string.no_nft));
          emptyState.show();
        }

      }

      @Override
      public final void onResponse(Call<GetNftListResponse> call, Response<GetNftListResponse> response) {
        // The base handler runs first, then the spinner is cleared and loading is reset for every
        // HTTP response, whatever its status.
        super.onResponse(call, response);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) NftsListActivity.this.findCachedViewById(R.id.swipe);
        if (swipe != null) {
          swipe.setRefreshing(false);
        }

        NftsListActivity.this.loading = false;
      }

      @Override
      public final void onFailure(Call<GetNftListResponse> call, Throwable t) {
        // Failures reset the same state, so loading does not stay true after a failed call.
        super.onFailure(call, t);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) NftsListActivity.this.findCachedViewById(R.id.swipe);
        if (swipe != null) {
          swipe.setRefreshing(false);
        }

        NftsListActivity.this.loading = false;
      }

      @Override
      public final void onApiError(EnhancedResponse errorResponse) {
        NftsListActivity.this.handleErrorResponse(errorResponse);
      }
    });
  }
}
