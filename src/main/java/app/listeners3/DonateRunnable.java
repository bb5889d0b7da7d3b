/*
 * Applies a donation event to LiveCameraPublishActivity: it shows the new donation total and then
 * toasts the donor's username read from the event JSON.
 */
package app.listeners3;

import android.widget.TextView;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;

public final class DonateRunnable implements Runnable {
    public final LiveCameraPublishActivity activity;
    /**
     * This value is shown in tvDonate as it stands, with no formatting.
     */
    public final String donatesCount;
    public final JSONObject data;

    public DonateRunnable(LiveCameraPublishActivity liveCameraPublishActivity, String donatesCount, JSONObject data) {
        this.activity = liveCameraPublishActivity;
        this.donatesCount = donatesCount;
        this.data = data;
    }

    @Override
    public final void run() {
        LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
        String donatesCount = this.donatesCount;
        JSONObject data = this.data;
        int i = LiveCameraPublishActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(liveCameraPublishActivity, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        ((TextView) liveCameraPublishActivity._$_findCachedViewById(R.id.tvDonate)).setText(donatesCount);
        // The count is set before parsing, so it still updates when the user object is absent.
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // With snake-case naming, a field named avatarUrl would read the key avatar_url, while
            // a one-word field such as username matches its key unchanged.
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            gsonBuilder.enableComplexMapKeySerialization();
            // getJSONObject throws JSONException when data has no user object; the catch below
            // logs it and no toast appears.
            User user = (User) gsonBuilder.create().fromJson(data.getJSONObject("user").toString(), User.class);
            Toast.makeText(liveCameraPublishActivity, liveCameraPublishActivity.getString(R.string.donated_you_format, user.getUsername()), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
