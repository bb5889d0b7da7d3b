package app.ui.listeners;

import android.view.View;

import cn.jzvd.JzvdStd;

public final class PlayerResetTask implements Runnable {

    public final JzvdStd player;

    public PlayerResetTask(JzvdStd player) {
        this.player = player;
    }


    /**
     * INVISIBLE rather than GONE keeps the hidden views' space in the layout.
     */
    @Override
    public final void run() {
        var player = this.player;

        // Hide the player controls and close any open popup
        player.s.setVisibility(View.INVISIBLE);
        player.r.setVisibility(View.INVISIBLE);
        player.l.setVisibility(View.INVISIBLE);

        // No popup may be open, hence the null check.
        var window = player.f0;
        if (window != null) window.dismiss();
        if (player.e != 2) player.S.setVisibility(View.VISIBLE);
    }
}
