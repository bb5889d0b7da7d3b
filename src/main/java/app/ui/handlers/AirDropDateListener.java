/*
 * Receives the date picked for an airdrop's publish time and chains straight into a time picker.
 * It passes the chosen year, month and day to AirDropTimeListener, which writes the combined value
 * into the form.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class AirDropDateListener implements DatePickerDialog.OnDateSetListener {
    public final AddAirDropActivity activity;

    public AirDropDateListener(AddAirDropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The time picker opens at 10:00 in 24-hour mode; the new Calendar only carries the values
        // until a time is chosen.
        AddAirDropActivity addAirDropActivity=activity;int i=AddAirDropActivity.NO_VALUE;Intrinsics.checkNotNullParameter(addAirDropActivity,"this$0");final Calendar calendar=Calendar.getInstance();Intrinsics.checkNotNullExpressionValue(calendar,"getInstance()");final TimePickerDialog.OnTimeSetListener dialog=new AirDropTimeListener(calendar,year,month,dayOfMonth,addAirDropActivity);new TimePickerDialog(addAirDropActivity,dialog,10,0,true).show();
    }
}
