/*
 * Lists the users who liked the post whose id comes in the "postId" intent extra. An adapter
 * without a remove listener is attached to the list view. The swipe spinner is turned on, and the
 * like details are requested, with LikesCallback handling the reply. Views are looked up through
 * the viewCache-backed findCachedViewById.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ThemedActivity;
import app.listeners.OptionClickListener;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.listeners3.LikesCallback;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.FollowerListAdapter;

import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import app.network.ApiClient;
import app.network.BosterApi;

public final class LikesListActivity extends ThemedActivity {
    public static final int DEFAULT_INT = 0;

    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * The list the adapter is built on. It is empty until a reply is handled.
     */
    public ArrayList<User> users = new ArrayList();

    public FollowerListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes_list);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);

        int buttonId = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ToolbarImageButton componentButton = ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new OptionClickListener(4, this));
        componentButton.applyTint();
        int type = ToolbarTextView.DEFAULT_ID;
        Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
        ToolbarTextView.Factory.create(this, R.string.title_edit_profile, toolbar2);

        // A null listener means the adapter gets no remove action for these rows.
        adapter = new FollowerListAdapter(this, users, null);
        ((ListView) findCachedViewById(R.id.lstContent)).setAdapter(adapter);

        // A missing extra gives -1, and that value is still sent as the post id.
        int postId = getIntent().getIntExtra("postId", -1);
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(true);
        ApiClient.getInstance().getService().getLikeDetails(postId).enqueue(new LikesCallback(this));
    }

    @Override
    public final View findCachedViewById(int id) {
        // A view is stored only when findViewById finds it, so the same missing id is searched
        // again on later calls.
        LinkedHashMap linkedHashMap = viewCache;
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
