/*
 * Bottom sheet for choosing an air drop type from three text options, image, video and music, each
 * wired to its own listener that receives this fragment. startAddAirDrop opens the add screen with
 * the chosen type as an extra and then closes the sheet. The id cache is never filled here and is
 * only cleared when the view is destroyed.
 */
package app.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;

import app.callbacks.NavigationClickListener;
import app.callbacks3.MultiClickListener;
import app.ui.ClickListener;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAirDropTypeFragment extends ThemedSheet {
    public static final int NO_ID = 0;
    public LinkedHashMap views = new LinkedHashMap();

    /**
     * The type string goes unchanged under the extra key "type". The sheet is dismissed only after
     * startActivity has been called.
     */
    public final void startAddAirDrop(String type) {
        Intent intent = new Intent(getContext(), AddAirDropActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        dismissSheet();
    }

    @Override
    public final void clearViewCache() {
        this.views.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView) view.findViewById(R.id.tvImage)).setOnClickListener(new NavigationClickListener(this, 7));
        ((TextView) view.findViewById(R.id.tvVideo)).setOnClickListener(new MultiClickListener(3, this));
        ((TextView) view.findViewById(R.id.tvMusic)).setOnClickListener(new ClickListener(5, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_select_air_drop_type_modal, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
