/*
 * Animates the ad progress bar. Each run increments a shared counter, sets prgAd to counter * 100
 * / duration percent, and then reposts itself every 25 ms until the counter reaches duration.
 */
package app.listeners3;

import android.os.Handler;
import android.widget.ProgressBar;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import kotlin.jvm.internal.Ref;

public final class AdProgressRunnable implements Runnable
{
    public final Ref.IntRef counter;

    public final PostDetailsActivity activity;

    public final long duration;

    public AdProgressRunnable(Ref.IntRef counter, PostDetailsActivity activity, long duration)
    {
        this.counter = counter;
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public final void run()
    {
        counter.element++;
        ((ProgressBar) activity.findCachedViewById(R.id.prgAd)).setProgress((int) (counter.element * 100 / duration));
        // With duration 200, the 50th run sets 50 * 100 / 200 = 25 percent. The 200th run sets 100
        // percent and stops rescheduling, so the bar fills in about 200 × 25 ms.
        if (counter.element < duration)
        {
            // new Handler() binds to the calling thread's Looper, so the first run must happen on
            // a thread that has one, such as the UI thread.
            new Handler().postDelayed(this, 25L);
        }
    }
}
