/*
 * Bottom sheet with finish and add buttons, each given a listener that receives this fragment. The
 * layout is inflated in onCreateView, and the buttons are wired once the view exists. An id-keyed
 * view cache serves lookups and is emptied when the view is destroyed.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ir.welrovik.app.android.boster.play.R;

import app.listeners.ActivityClickListener2;
import app.listeners.ButtonClickListener2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AddTeamListFragment extends ThemedSheet {
    public static final int NO_ID = 0;
    public LinkedHashMap views = new LinkedHashMap();

    @Override
    public final void clearViewCache() {
        this.views.clear();
    }

    /**
     * Returns the cached view, or finds it in the current root and caches it. Returns null without
     * caching if the view is not created yet or the id is missing, so a later call retries.
     */
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.views;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    linkedHashMap.put(Integer.valueOf(i), view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Button) findViewCached(R.id.btnFinish)).setOnClickListener(new ActivityClickListener2(5, this));
        ((Button) view.findViewById(R.id.btnAdd)).setOnClickListener(new ButtonClickListener2(6, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_add_team_list_modal, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so a recreated view never receives views from the destroyed layout.
        clearViewCache();
    }
}
