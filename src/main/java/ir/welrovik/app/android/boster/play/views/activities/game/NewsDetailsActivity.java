/*
 * Shows a single news item. The id comes from the "newsId" int extra, or, when that is missing,
 * from a numeric string under "id". It builds a toolbar with a back button, a title and a share
 * button, creates a loading dialog over the root view, and requests the item's details
 * asynchronously. The reply is handled by NewsDetailsCallback.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners.ThemedActivity;
import app.listeners2.ActivityClickListener;
import app.listeners2.NewsDetailsCallback;
import app.listeners2.ActivityClickListener2;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailsActivity extends ThemedActivity
{
  public static final int defaultValue = 0;
  /**
   * -1 means no id was found in the intent.
   */
  public int newsId = -1;
  public LinkedHashMap viewCache = new LinkedHashMap();
  
  /**
   * Returns a cached view or looks it up with findViewById, caching only a non-null result.
   */
  @Override
  public final View findCachedViewById(int id)
  {
    LinkedHashMap cache = viewCache;
    View cachedView = (View)cache.get(Integer.valueOf(id));
    View view = cachedView;
    if (cachedView == null)
    {
      cachedView = findViewById(id);
      view = cachedView;
      if (cachedView != null)
      {
        cache.put(Integer.valueOf(id), cachedView);
        view = cachedView;
      }
    }
    return view;
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_news_details);
    ((Toolbar)findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
    newsId = getIntent().getIntExtra("newsId", -1);
    // The string extra is used only when the int extra gave -1. For example, an intent carrying
    // "id" = "42" and no "newsId" yields 42.
    if ((newsId == -1) && (getIntent().hasExtra("id")))
    {
      String idExtra = getIntent().getStringExtra("id");
      // This throws if the "id" extra holds no string, and parseInt throws NumberFormatException
      // for text that is not a number.
      Intrinsics.checkNotNull(idExtra);
      newsId = Integer.parseInt(idExtra);
    }
    int flags = ToolbarImageButton.DEFAULT_FLAGS;
    Toolbar toolbar = (Toolbar)findCachedViewById(R.id.toolbar);
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ActivityClickListener(1, this)).applyTint();
    int defaultId = ToolbarTextView.DEFAULT_ID;
    toolbar = (Toolbar)findCachedViewById(R.id.toolbar);
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    ToolbarTextView.Factory.create(this, R.string.title_news_list, toolbar);
    toolbar = (Toolbar)findCachedViewById(R.id.toolbar);
    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    // 8388613 is the value of Gravity.END, so the share button sits at the opposite edge from the
    // back button.
    ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_share, 8388613, new ActivityClickListener2(1, this)).applyTint();
    int i = newsId;
    // The dialog is created before the request is enqueued. If no id was found, the request is
    // still sent with -1.
    progressHelper = LoadingDialog.Factory.create((CoordinatorLayout)findCachedViewById(R.id.rootView), false);
    ApiClient.getInstance().getService().getNewsDetails(i).enqueue(new NewsDetailsCallback(this));
  }
}
