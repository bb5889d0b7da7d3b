package app.common;

import android.app.Activity;

import app.widgets.LoadingOverlay;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

/**
 * UI-thread step of the video compression on the add-video screen (kind 1, the one the compressor
 * listener posts): the loading overlay switches to the compressing text. Nothing happens when the
 * overlay is gone.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public ActivityRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoadingOverlay loadingOverlay = ((AddVideoFromPhoneActivity) this.activity).loadingDialog;
        if (loadingOverlay != null) {
            loadingOverlay.setMessage(R.string.compressing_video);
        }
    }
}
