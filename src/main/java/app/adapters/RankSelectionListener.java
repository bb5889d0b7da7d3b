/*
 * Receives the rank chosen in RankPickerSheet, stores it on the player as an int and redraws the
 * whole player list.
 */
package app.adapters;

import app.dialogs.RankPickerSheet;
import ir.welrovik.app.android.boster.play.models.Player;
import kotlin.jvm.internal.Intrinsics;

public final class RankSelectionListener implements RankPickerSheet.RankSubmitListener {
    public final Player player;
    public final PlayerAdapter adapter;

    public RankSelectionListener(Player player, PlayerAdapter adapter) {
        this.player = player;
        this.adapter = adapter;
    }

    @Override
    public void submitRank(String rank) {
        Intrinsics.checkNotNullParameter(rank, "rank");
        // Integer.parseInt throws NumberFormatException for text that is not a whole number, such
        // as "3a".
        player.setRank(Integer.parseInt(rank));
        adapter.notifyDataSetChanged();
    }
}
