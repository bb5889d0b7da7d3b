/*
 * Counts down a given span on the air-drop details screen, rewriting four two-digit fields for
 * days, hours, minutes and seconds on each tick.
 */
package app.ui.handlers;

import android.os.CountDownTimer;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropDetailsActivity;

import java.text.DecimalFormat;

public final class AirDropCountdownTimer extends CountDownTimer {
    public final AirDropDetailsActivity activity;

    public AirDropCountdownTimer(AirDropDetailsActivity airDropDetailsActivity, long millisInFuture) {
        // Ticks every 1000 ms, so the seconds field changes once per tick.
        super(millisInFuture, 1000);
        this.activity = airDropDetailsActivity;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 90,061,000 ms gives 1 day, remainder 3,661,000 so 1 hour, 61,000 within the
        // hour so 1 minute, and 1,000 within the minute so 1 second.
        long dayMillis = (long) 86400000;
        long days = millisUntilFinished / dayMillis;
        long dayRemainder = millisUntilFinished % dayMillis;
        long hourMillis = (long) 3600000;
        long hours = dayRemainder / hourMillis;
        long hourRemainder = millisUntilFinished % hourMillis;
        long minuteMillis = (long) 60000;
        long minutes = hourRemainder / minuteMillis;
        long seconds = (millisUntilFinished % minuteMillis) / ((long) 1000);
        // The "00" pattern pads to two digits, so 1 shows as "01"; a count of 100 or more days
        // shows all of its digits.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        ((TextView) this.activity.findCachedViewById(R.id.tvDays)).setText(decimalFormat.format(days));
        ((TextView) this.activity.findCachedViewById(R.id.tvHour)).setText(decimalFormat.format(hours));
        ((TextView) this.activity.findCachedViewById(R.id.tvMin)).setText(decimalFormat.format(minutes));
        ((TextView) this.activity.findCachedViewById(R.id.tvSec)).setText(decimalFormat.format(seconds));
    }
}
