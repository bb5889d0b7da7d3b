/*
 * Bottom sheet that shows a message passed in its arguments under the key "message" and offers a
 * close button whose listener receives this fragment. Views here are looked up directly, so the id
 * cache is never filled and is only cleared when the view is destroyed.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;

import app.listeners3.SwitchClickListener;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AlertFragment extends ThemedSheet {
    public static final int NO_ID = 0;
    public LinkedHashMap views = new LinkedHashMap();

    @Override
    public final void clearViewCache() {
        this.views.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle bundle = getArguments();
        // Null when there are no arguments or no message; the text view then shows no text.
        String string = bundle != null ? bundle.getString("message") : null;
        ((TextView) view.findViewById(R.id.tvMessage)).setText(string);
        View.OnClickListener listener = new SwitchClickListener(this, 3);
        ((Button) view.findViewById(R.id.btnClose)).setOnClickListener(listener);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_alert_modal, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
