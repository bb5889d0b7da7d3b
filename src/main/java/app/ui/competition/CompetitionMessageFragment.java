/*
 * Shows the competition message screen. Unlike the sibling tabs, refresh sends no request: it only
 * stores the competitionId argument and wires the send button to a NavigationClickListener built
 * with this fragment and the value 6. Views come through findCachedView, whose viewCache is
 * emptied in onDestroyView.
 */
package app.ui.competition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.callbacks.NavigationClickListener;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import app.competition.FragmentTabAdapter;
import app.widgets.LoadingDialog;

public final class CompetitionMessageFragment extends Fragment implements FragmentTabAdapter.Refreshable {
    public Integer competitionId;
    public LoadingDialog presenter;
    public LinkedHashMap viewCache;

    public static final int REQUEST_TYPE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_competition_message, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void refresh() {
        // A missing argument stores 0.
        this.competitionId = this.requireArguments().getInt("competitionId");
        // The button is looked up through the cache, so refresh must run while the view exists or
        // setOnClickListener fails on null. Each refresh replaces the earlier listener rather than
        // adding another.
        Button sendButton = (Button)this.findCachedView(R.id.btnSendMessage);
        sendButton.setOnClickListener(new NavigationClickListener(this, 6));

    }

    // Finds a view in the fragment's root view and caches it by id.
    public final View findCachedView(int id) {
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            if (view == null) {
                return null;
            }

            this.viewCache.put(id, view);
        }

        return view;
    }

    static {
        REQUEST_TYPE = 0;
    }

    public CompetitionMessageFragment() {
        this.viewCache = new LinkedHashMap();
    }


}
