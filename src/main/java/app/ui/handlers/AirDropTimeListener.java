/*
 * Completes the date-then-time selection for an airdrop's publish time. It holds the date from
 * AirDropDateListener, merges the picked hour and minute into a Calendar, and shows the result in
 * the publish-date text view. ActionClickListener later sends that text as the date when creating
 * an airdrop.
 */
package app.ui.handlers;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AirDropTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final int year;
    public final int month;
    public final int day;
    public final AddAirDropActivity activity;

    public AirDropTimeListener(Calendar calendar, int year, int month, int day, AddAirDropActivity activity) {
        this.calendar = calendar;
        this.year = year;
        this.month = month;
        this.day = day;
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            // Sets the year, month, day, hour-of-day and minute fields; seconds keep the current
            // time but are not shown. The month arrives zero-based from the picker, matching
            // Calendar. Locale.US keeps the digits in ASCII whatever the device locale is.
            Calendar myCalendar=calendar;int y=year,mon=month,day1=day;AddAirDropActivity addAirDropActivity=activity;int i=AddAirDropActivity.NO_VALUE;Intrinsics.checkNotNullParameter(myCalendar,"$myCalendar");Intrinsics.checkNotNullParameter(addAirDropActivity,"this$0");myCalendar.set(1,y);myCalendar.set(2,mon);myCalendar.set(5,day1);myCalendar.set(11,hourOfDay);myCalendar.set(12,minute);String myFormat="yyyy/MM/dd HH:mm";DateFormat sdf=new SimpleDateFormat(myFormat,Locale.US);((TextView)addAirDropActivity.findCachedViewById(R.id.tvPublishDate)).setText(sdf.format(myCalendar.getTime()));

    }
}
