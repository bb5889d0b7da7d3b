package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners.ActionClickListener;
import ir.welrovik.app.android.boster.play.R;

/**
 * Rank entry for a group-match team (argument "groupMatchTeamId"). The submit button's listener
 * sends the rank; DoneResponseCallback hands the accepted rank to listener and closes the sheet.
 */
public final class RankPickerSheet extends ThemedSheet {
    public RankSubmitListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_modal, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        view.findViewById(R.id.btnSubmit).setOnClickListener(new ActionClickListener(this, 11));
    }

    public interface RankSubmitListener {
        void submitRank(String rank);
    }
}
