/*
 * Writes the date picked in a DatePickerDialog into the form's CustomEditText as yyyy/MM/dd, first
 * storing year, month and day in the Calendar shared through the constructor.
 */
package app.listeners2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDateListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar myCalendar;
    public final CustomEditText cedt;

    public CalendarDateListener(Calendar calendar, CustomEditText customEditText) {
        this.myCalendar = calendar;
        this.cedt = customEditText;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = this.myCalendar;
        CustomEditText customEditText = this.cedt;
        int addCompetitionInit = AddCompetitionActivity.INIT_VALUE;
        Intrinsics.checkNotNullParameter(calendar, "$myCalendar");
        Intrinsics.checkNotNullParameter(customEditText, "$cedt");
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Both DatePicker and
        // Calendar count months from zero, so month passes through unchanged, and the time-of-day
        // fields keep their earlier values.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        // Locale.US keeps the digits ASCII; a month value of 2 and a day of 5 are written as "03"
        // and "05".
        String format = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(myCalendar.time)");
        customEditText.setText(format);
    }
}
