/*
 * Shows the details of one NFT. onCreate sets up the toolbar and resolves the NFT id from the
 * launching intent. It then shows a loading dialog over the root layout and enqueues the details
 * request, whose response NftDetailsCallback handles with this activity. findCachedViewById
 * memoises looked-up views in viewCache.
 */
package ir.welrovik.app.android.boster.play.views.activities.nft;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui.ClickListener;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import callbacks.NftDetailsCallback;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class NftDetailsActivity extends ThemedActivity {

  public static final int ZERO;

  public Integer nftId;
  public LinkedHashMap viewCache = new LinkedHashMap();

  static {
    ZERO = 0;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_nft_details);
    ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
    int buttonId = ToolbarImageButton.ID;
    Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
    ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ClickListener(2, this)).applyTint();
    int titleId = ToolbarTextView.ID;
    Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
    ToolbarTextView.Factory.create(this, R.string.nft_details, toolbar2);
    // getIntExtra yields -1 when "nftId" is absent or not an int, and -1 marks the id as
    // unresolved.
    Integer requestedId = getIntent().getIntExtra("nftId", -1);
    this.nftId = requestedId;
    // Falls back to the string "id" extra when no numeric id was passed
    if (requestedId != null && requestedId.intValue() == -1 && this.getIntent().hasExtra("id")) {
      String idExtra = this.getIntent().getStringExtra("id");
      // requireNonNull throws if "id" is not stored as a String; parseInt turns "42" into 42 and
      // throws NumberFormatException for text such as "abc".
      Objects.requireNonNull(idExtra);
      this.nftId = Integer.parseInt(idExtra);
    }

    this.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.layoutRoot), false);
    // If neither extra gives an id, the request is sent with -1.
    ApiClient.getInstance().getService().getNftDetails(this.nftId).enqueue(new NftDetailsCallback(this));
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
}
