/*
 * Opens the activity's date picker for the start-date field whenever that field gains focus.
 */
package app.listeners2;

import android.view.View;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Needs the activity for the view lookup and the date picker.
 */
public final class StartDateFocusListener implements View.OnFocusChangeListener {
    public final AddCompetitionActivity activity;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        AddCompetitionActivity addCompetitionActivity = this.activity;
        int i = AddCompetitionActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(addCompetitionActivity, "this$0");
        // Only gaining focus opens the picker; losing focus does nothing.
        if (z) {
            AddCompetitionActivity addCompetitionActivity2 = this.activity;
            CustomEditText customEditText = (CustomEditText) addCompetitionActivity2.findCachedViewById(R.id.cedtStartDate);
            Intrinsics.checkNotNullExpressionValue(customEditText, "cedtStartDate");
            // The picker is bound to the start-date field, matching the end-date click handler in
            // ActionClickListener.
            addCompetitionActivity2.showDatePicker(customEditText);
        }
    }

    /**
     * Keeps the activity that owns the start-date field.
     */
    public StartDateFocusListener(AddCompetitionActivity addCompetitionActivity) {
        this.activity = addCompetitionActivity;
    }
}
