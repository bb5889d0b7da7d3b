/*
 * Opens the activity's date picker for the end-date field each time that field gains focus; losing
 * focus does nothing.
 */
package app.listeners2;

import android.view.View;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

public final class EndDateFocusListener implements View.OnFocusChangeListener {
    public final AddCompetitionActivity activity;

    public EndDateFocusListener(final AddCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            // The field is looked up by id rather than taken from v, so the picker always targets
            // cedtEndDate whatever view this listener is attached to.
            CustomEditText cedtEndDate = (CustomEditText) activity.findCachedViewById(R.id.cedtEndDate);
            activity.showDatePicker(cedtEndDate);
        }
    }
}
