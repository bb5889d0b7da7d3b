/*
 * Seek-bar listener for the ad player. Every callback is forwarded to the CustomPlayer playerAd,
 * and progress changes also drive the skip and finish logic. On each change it turns the player's
 * elapsed-time text into seconds. Once that reaches the ad's display duration, it shows tvSkip
 * wired to an AdClickListener. Reaching 100 percent progress ends the ad through the activity's
 * finishAd.
 */
package app.listeners3;

import android.view.View;
import android.widget.SeekBar;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Advertise;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomPlayer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AdSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final PostDetailsActivity activity;

    public final Advertise advertise;

    public AdSeekListener(PostDetailsActivity activity, Advertise advertise)
    {
        this.activity = activity;
        this.advertise = advertise;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        ((CustomPlayer) activity.findCachedViewById(R.id.playerAd)).onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        ((CustomPlayer) activity.findCachedViewById(R.id.playerAd)).onStopTrackingTouch(seekBar);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // For the text "01:15" the split yields "01" and "15", giving 1 * 60 + 15 = 75 seconds.
        // Text without a colon or with non-digits makes get(1) or parseInt throw.
        CharSequence text = ((CustomPlayer) activity.findCachedViewById(R.id.playerAd)).currentTimeTextView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "a");
        // Position text is "minutes:seconds"
        int val = Integer.parseInt((String) StringsKt.split(text, new String[]{":"}, false, 0).get(0)) * 60 + Integer.parseInt((String) StringsKt.split(text, new String[]{":"}, false, 0).get(1));
        // A null display duration falls back to 1 second, so skipping becomes possible after the
        // first full second.
        Integer displayDuration = advertise.getDisplayDuration();
        if (val >= (displayDuration != null ? displayDuration : 1))
        {
            activity.findCachedViewById(R.id.tvSkip).setVisibility(View.VISIBLE);
            // The click listener is set again on every qualifying tick, and each call replaces the
            // previous listener.
            activity.findCachedViewById(R.id.tvSkip).setOnClickListener(new AdClickListener(activity, advertise));
        }
        // finishAd runs before the progress is forwarded to the player below.
        if (progress == 100)
        {
            activity.finishAd(advertise);
        }
        ((CustomPlayer) activity.findCachedViewById(R.id.playerAd)).onProgressChanged(seekBar, progress, fromUser);
    }
}
