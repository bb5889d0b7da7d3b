/*
 * Shows a screen for choosing one game from a list passed in the arguments as JSON. onCreateView
 * inflates the layout. onViewCreated builds the toolbar (back button, themed app icon, title),
 * reads the "type" and "games" arguments, and shows the games section only for type "screen". It
 * then wires a four-column grid whose taps reach selectedGameId through GameSelectListener.
 * findCachedViewById caches views by id, and onDestroyView empties that cache.
 */
package app.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import adapters.GameAdapter;

import app.listeners2.SwitchClickListener;
import app.listeners2.ViewClickListener;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.LiveGame;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LiveGamesFragment extends Fragment {
    public static final int INITIAL_ZERO = 0;
    public static final int DEFAULT_ID = 0;
    public String type;
    public Integer selectedGameId;
    public ArrayList<LiveGame> games;
    public GameAdapter adapter;
    /**
     * Maps a view id to the View found under the current root view. Entries are valid only while
     * that view hierarchy exists.
     */
    public LinkedHashMap viewCache;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the destroyed hierarchy. Without it, findCachedViewById
        // would keep returning views from the old layout after the view is recreated.
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Toolbar) view.findViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int defaultId = ToolbarImageButton.DEFAULT_ID;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "view.toolbar");
        // Adds the back icon at the start of the toolbar and wires it to a ViewClickListener
        // holding this fragment. The created button is then tinted.
        ToolbarImageButton.Factory.create(context, toolbar, R.drawable.ic_back, Gravity.START, new ViewClickListener(5, this)).applyTint();
        Context context3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "view.context");
        Toolbar toolbar2 = (Toolbar) view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar2, "view.toolbar");
        Context iconContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(iconContext, "view.context");
        // The icon comes from the theme's app_icon attribute. The TypedArray is recycled as soon
        // as the single value is read.
        TypedArray attributes = iconContext.getTheme().obtainStyledAttributes(new int[]{R.attr.app_icon});
        Intrinsics.checkNotNullExpressionValue(attributes, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
        // If the theme lacks the attribute, -1 is passed on as the icon resource. This second
        // button gets no click listener.
        int appIconResourceId = attributes.getResourceId(0, -1);
        attributes.recycle();
        ToolbarImageButton.Factory.create(context3, toolbar2, appIconResourceId, Gravity.START, null);
        // getContext() is null when the fragment is not attached; in that case no title is added.
        Context i2 = getContext();
        if (i2 != null) {
            int textDefaultId = ToolbarTextView.DEFAULT_ID;
            Toolbar toolbar3 = (Toolbar) view.findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar3, "view.toolbar");
            ToolbarTextView.Factory.create(i2, R.string.title_live, toolbar3);
        }
        // requireArguments throws IllegalStateException when the fragment has no arguments. The
        // "games" read below, by contrast, tolerates missing arguments.
        this.type = requireArguments().getString("type");
        Type listType = new GameListToken().type;
        Gson gson = new Gson();
        BaseBundle arguments = getArguments();
        // Gson returns null for a null JSON string. So a missing "games" entry leaves games null,
        // and the list setup below is skipped. The cast relies on Gson building an ArrayList for a
        // List type.
        this.games = (ArrayList) gson.fromJson(arguments != null ? arguments.getString("games") : null, listType);
        String str = this.type;
        // areEqual is null-safe. A missing "type" therefore hides the games section, like any
        // value other than "screen".
        if (Intrinsics.areEqual(str, "screen")) {
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.layoutGames);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.layoutGames);
            linearLayout2.setVisibility(View.GONE);
        }
        // The adapter receives the same list instance that GameSelectListener indexes, so tapped
        // positions match list indexes.
        if (this.games != null && getContext() != null) {
            ArrayList<LiveGame> arrayList = this.games;
            Intrinsics.checkNotNull(arrayList);
            GameAdapter gameAdapter = new GameAdapter(arrayList, requireContext(), new GameSelectListener(this));
            this.adapter = gameAdapter;
            ((RecyclerView) findCachedViewById(R.id.rcGames)).setAdapter(this.adapter);
            requireContext();
            // Uses four spans, vertical orientation (1), not reversed. Example: 10 games fill rows
            // of 4, 4 and 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4, 1, false);
            ((RecyclerView) findCachedViewById(R.id.rcGames)).setLayoutManager(gridLayoutManager);
        }
        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new SwitchClickListener(4, this));
    }

    /**
     * Returns the cached view for an id. Otherwise it looks the id up under getView() and caches
     * the result. It returns null when there is no root view yet or the id is absent. Nulls are
     * not cached, so a later call retries. Callers in onViewCreated dereference the result
     * directly, so those ids must exist in the layout.
     */
    public final View findCachedViewById(int i) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        view = root.findViewById(i);
        if (view == null) {
            return null;
        }
        viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public LiveGamesFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle arguments) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the parent; the fragment framework adds the view itself.
        return inflater.inflate(R.layout.fragment_add_live2, viewGroup, false);
    }
}
