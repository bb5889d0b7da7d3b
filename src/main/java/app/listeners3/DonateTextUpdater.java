/*
 * Runnable that writes a given string into the tvDonate text view of a LiveDetailsActivity, so the
 * update can be queued and run later.
 */
package app.listeners3;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

public final class DonateTextUpdater implements Runnable {
    public final LiveDetailsActivity activity;
    public final String text;

    public DonateTextUpdater(LiveDetailsActivity liveDetailsActivity, String str) {
        this.activity = liveDetailsActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        LiveDetailsActivity liveDetailsActivity = this.activity;
        String str = this.text;
        int i = LiveDetailsActivity.DEFAULT_INT;
        ((TextView) liveDetailsActivity.findCachedViewById(R.id.tvDonate)).setText(str);
    }
}
