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

import nd.d_2;

/**
 * Sheet showing a single message with a close button.
 */
public final class AlertFragment extends ThemedSheet {
    public static final int NO_ID = 0;
    public LinkedHashMap views = new LinkedHashMap();

    @Override
    public final void clearViewCache() {
        this.views.clear();
    }

    @Override
    public final void U(View view) {
        d_2.e(view, "view");
        Bundle bundle = this.j;
        // Null when there are no arguments or no "message" key; a TextView shows null text as
        // empty.
        String string = bundle != null ? bundle.getString("message") : null;
        ((TextView) view.findViewById(R.id.tvMessage)).setText(string);
        View.OnClickListener listener = new SwitchClickListener(this, 3);
        ((Button) view.findViewById(R.id.btnClose)).setOnClickListener(listener);
    }

    @Override
    public final View G(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_alert_modal, viewGroup, false);
    }

    @Override
    public final void I() {
        super.I();
        clearViewCache();
    }
}
