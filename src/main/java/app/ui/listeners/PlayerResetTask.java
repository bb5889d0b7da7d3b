/*
 * Runnable that hides a JzvdStd player's top and bottom control bars and start button, closes the
 * clarity popup if open, and shows the bottom progress bar unless screen is 2.
 */
package app.ui.listeners;

import android.view.View;

import cn.jzvd.JzvdStd;

public final class PlayerResetTask implements Runnable {

    public final JzvdStd player;

    public PlayerResetTask(JzvdStd player) {
        this.player = player;
    }


    @Override
    public final void run() {
        var player = this.player;

        // Hide the player controls and close any open popup
        player.bottomContainer.setVisibility(View.INVISIBLE);
        player.topContainer.setVisibility(View.INVISIBLE);
        player.startButton.setVisibility(View.INVISIBLE);

        var window = player.clarityPopWindow;
        if (window != null) window.dismiss();
        if (player.screen != 2) player.bottomProgressBar.setVisibility(View.VISIBLE);
    }
}
