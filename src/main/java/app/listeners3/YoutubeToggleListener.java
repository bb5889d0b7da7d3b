/*
 * Keeps the YouTube choice on the add video screen in step with the phone choice: checking it
 * clears the phone box and shows the YouTube input layout, and unchecking it hides that layout.
 */
package app.listeners3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registered as a checked change listener, so it fires on every state change of the box, including
 * changes made in code.
 */
public final class YoutubeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AddVideoFromPhoneActivity activity;

    /**
     * Keeps the activity so each callback can look up its checkbox and layout.
     */
    public YoutubeToggleListener(AddVideoFromPhoneActivity addVideoActivity) {
        this.activity = addVideoActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AddVideoFromPhoneActivity addVideoActivity = this.activity;
        Intrinsics.checkNotNullParameter(addVideoActivity, "this$0");
        // Checking this box unchecks chkPhone and shows the YouTube layout.
        if (z) {
            CheckBox checkBox = (CheckBox) addVideoActivity.findCachedViewById(R.id.chkPhone);
            // If the phone box has its own listener, unchecking it here also fires that listener.
            checkBox.setChecked(false);
            LinearLayout linearLayout = (LinearLayout) addVideoActivity.findCachedViewById(R.id.layoutYoutube);
            linearLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Unchecking only hides the layout. It does not check chkPhone again.
        LinearLayout linearLayout2 = (LinearLayout) addVideoActivity.findCachedViewById(R.id.layoutYoutube);
        linearLayout2.setVisibility(View.GONE);
    }
}
