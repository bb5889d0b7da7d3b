package app.listeners3;

import android.os.Handler;
import android.widget.ProgressBar;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

/**
 * Fills the ad progress bar. Each run advances the counter by one tick.
 */
public final class AdProgressRunnable implements Runnable
{
    public final nd.f_2 counter;

    public final PostDetailsActivity activity;

    public final long duration;

    public AdProgressRunnable(nd.f_2 counter, PostDetailsActivity activity, long duration)
    {
        this.counter = counter;
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public final void run()
    {
        counter.d++;
        ((ProgressBar) activity.findCachedViewById(R.id.prgAd)).setProgress((int) (counter.d * 100 / duration));
        if (counter.d < duration)
        {
            // Runs every 25 ms, so a duration of 200 ticks lasts about 5 seconds.
            new Handler().postDelayed(this, 25L);
        }
    }
}
