/*
 * Builds the favorite-tags screen. The toolbar gets a back button and a title, and the tag box's
 * add-tag image is hidden. A loading dialog is created, and then the favorite tags are requested,
 * with FavoriteTagsCallback handling the reply. The submit button is wired to a
 * MenuItemClickListener. Every view lookup goes through findCachedViewById, which stores each view
 * it finds in viewCache.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners.MenuItemClickListener;
import app.listeners.PostActionClickListener;
import app.listeners.ThemedActivity;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.util.LinkedHashMap;

import app.listeners3.FavoriteTagsCallback;

import kotlin.jvm.internal.Intrinsics;

import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import app.network.ApiClient;
import app.network.BosterApi;

public final class FavoriteTagsActivity extends ThemedActivity {
    public static final int DEFAULT_INT = 0;

    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_tag);

        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int buttonId = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // 8388611 is the value of Gravity.START, so the back button sits at the toolbar's start
        // edge.
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new PostActionClickListener(3, this)).applyTint();
        int type = ToolbarTextView.DEFAULT_ID;
        Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
        ToolbarTextView.Factory.create(this, R.string.title_favorite_tags, toolbar2);
        CustomTagBox customTagBox = (CustomTagBox) findCachedViewById(R.id.tagBox);
        // The tag box may hold no add-tag image, so the null check lets the screen build without
        // one.
        ImageView imageView = customTagBox.addTagImage;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        // The dialog is stored in progressHelper before the request is enqueued, so it already
        // exists when the reply comes back.
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        ApiClient.getInstance().getService().getFavoriteTags().enqueue(new FavoriteTagsCallback(this));

        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new MenuItemClickListener(this, 4));
    }

    @Override
    public final View findCachedViewById(int id) {
        // Each id is first looked up in viewCache, and only a miss falls back to findViewById. A
        // null result is not stored, so an id absent from the layout is searched again on every
        // call.
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            }
        }
        return view;
    }
}
