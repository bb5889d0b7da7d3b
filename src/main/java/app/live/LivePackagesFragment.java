/*
 * Shows a screen for choosing a live package. Packages arrive in the arguments as a JSON string.
 * Gson parses them into LivePackage objects, which are shown in a single horizontal row; taps set
 * selectedPackageId through PackageSelectListener. The auto-charge coin and period numbers from
 * the arguments are formatted into the checkbox label and the description. The toolbar setup, view
 * cache and cache clearing in onDestroyView follow the same pattern as LiveGamesFragment.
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
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import adapters.LivePackageAdapter;

import app.listeners2.CaseClickListener;
import app.ui.handlers.ActivityClickListener2;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.LivePackage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LivePackagesFragment extends Fragment {
    public static final int INITIAL_ZERO = 0;
    public static final int DEFAULT_ID = 0;
    public ArrayList<LivePackage> packages;
    public Integer selectedPackageId;
    public LivePackageAdapter adapter;
    /**
     * Maps a view id to the View under the current root. It is emptied in onDestroyView so that
     * views from a destroyed layout are never reused.
     */
    public LinkedHashMap viewCache;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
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
        // Adds the back icon at the start of the toolbar, wired to an ActivityClickListener2
        // holding this fragment, and tints it.
        ToolbarImageButton.Factory.create(context, toolbar, R.drawable.ic_back, Gravity.START, new ActivityClickListener2(7, this)).applyTint();
        Context context3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "view.context");
        Toolbar toolbar2 = (Toolbar) view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar2, "view.toolbar");
        Context iconContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(iconContext, "view.context");
        TypedArray attributes = iconContext.getTheme().obtainStyledAttributes(new int[]{R.attr.app_icon});
        Intrinsics.checkNotNullExpressionValue(attributes, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
        // If the theme lacks app_icon, -1 is passed on as the icon resource. This button has no
        // click listener.
        int appIconResourceId = attributes.getResourceId(0, -1);
        attributes.recycle();
        ToolbarImageButton.Factory.create(context3, toolbar2, appIconResourceId, Gravity.START, null);
        // The title is added only while the fragment is attached, because getContext() is null
        // otherwise.
        Context i2 = getContext();
        if (i2 != null) {
            int textDefaultId = ToolbarTextView.DEFAULT_ID;
            Toolbar toolbar3 = (Toolbar) view.findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar3, "view.toolbar");
            ToolbarTextView.Factory.create(i2, R.string.title_live, toolbar3);
        }
        Type listType = new PackageListToken().type;
        Gson gson = new Gson();
        BaseBundle arguments = getArguments();
        // A missing arguments bundle or "packages" entry gives a null JSON string. Gson then
        // returns null, packages stays null, and no adapter is set below.
        this.packages = (ArrayList) gson.fromJson(arguments != null ? arguments.getString("packages") : null, listType);
        if (this.packages != null && getContext() != null) {
            ArrayList<LivePackage> arrayList = this.packages;
            Intrinsics.checkNotNull(arrayList);
            // The adapter receives the same list that PackageSelectListener indexes, so click
            // positions map directly to packages.
            LivePackageAdapter livePackageAdapter = new LivePackageAdapter(arrayList, requireContext(), new PackageSelectListener(this));
            this.adapter = livePackageAdapter;
            ((RecyclerView) findCachedViewById(R.id.rcPackages)).setAdapter(this.adapter);
            requireContext();
            // Uses one span with horizontal orientation (0), so all packages sit in a single
            // scrolling row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 1, 0, false);
            ((RecyclerView) findCachedViewById(R.id.rcPackages)).setLayoutManager(gridLayoutManager);
        }
        BaseBundle coinsArguments = getArguments();
        // getInt returns 0 for a missing key. If the bundle itself is missing, both values are
        // null and are passed to the format strings as null.
        Integer valueOf = coinsArguments != null ? Integer.valueOf(coinsArguments.getInt("liveAutoChargeCoins")) : null;
        BaseBundle periodArguments = getArguments();
        Integer valueOf2 = periodArguments != null ? Integer.valueOf(periodArguments.getInt("liveAutoChargePeriod")) : null;
        CheckBox checkBox = (CheckBox) findCachedViewById(R.id.chkAutoCharge);
        // Both strings take the coin count first and the period second. Example: 50 coins and
        // period 7 fill those two positions in that order.
        checkBox.setText(getString(R.string.auto_charge, valueOf, valueOf2));
        TextView textView = (TextView) findCachedViewById(R.id.tvDesc);
        textView.setText(getString(R.string.live_packages_desc, valueOf, valueOf2));
        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new CaseClickListener(this, 6));
    }

    /**
     * Returns the cached view for an id, or finds it under getView() and caches it. It returns
     * null when there is no root view or the id is absent, and does not cache nulls. Callers in
     * onViewCreated cast and use the result directly, so those ids must be in the layout.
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

    public LivePackagesFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle arguments) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching; the fragment framework adds the view to the container.
        return inflater.inflate(R.layout.fragment_add_live3, viewGroup, false);
    }
}
