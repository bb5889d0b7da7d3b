/*
 * Applies one realtime event to the live camera publishing screen. The event's data is parsed as
 * JSON and its "event" property picks the action. "newDonate" hands the total count and the JSON
 * to a DonateRunnable on the UI thread. "newComment" turns the embedded comment into a Comment and
 * puts it at the top of the list. "newLike" writes the total like count into tvLike. A missing or
 * unknown event name does nothing. A JSON error while reading the comment is only printed, while
 * any other JSON error is rethrown unchecked.
 */
package app.listeners3;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;
import com.pusher.client.channel.PusherEvent;

public final class NewEventRunnable implements Runnable {

    public final PusherEvent event;
    public final LiveCameraPublishActivity activity;

    @Override
    public final void run() {
        try {
            PusherEvent event2 = this.event;
            LiveCameraPublishActivity this$0 = this.activity;
            Intrinsics.checkNotNullParameter(event2, "$event");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // The data is parsed before dispatch, so malformed data fails even for event names
            // that would be ignored.
            JSONObject json = new JSONObject(event2.getData());
            String str = (String) event2.getProperty("event");
            if (str != null) {
                // The switch on hashCode only narrows the choice; equals confirms the name,
                // because different strings can share a hash.
                switch (str.hashCode()) {
                    case -1029887953:
                        if (str.equals("newDonate")) {
                            int noValue = LiveCameraPublishActivity.NO_VALUE;
                            String dCount = json.getString("totalDonatesCount");
                            // Only this branch goes through runOnUiThread; the newComment and
                            // newLike branches change the adapter and views directly.
                            this$0.runOnUiThread(new DonateRunnable(this$0, dCount, json));
                            return;
                        }
                        return;
                    case 1545128095:
                        if (str.equals("newComment")) {
                            int noValue2 = LiveCameraPublishActivity.NO_VALUE;
                            try {
                                JSONObject jSONObject = json.getJSONObject("comment");
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                                gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                                gsonBuilder.enableComplexMapKeySerialization();
                                // The Gson settings map snake_case JSON keys onto Comment's fields
                                // and read dates as yyyy-MM-dd HH:mm:ss.
                                Comment comment = (Comment) gsonBuilder.create().fromJson(jSONObject.toString(), Comment.class);
                                // Inserting at index 0 keeps the newest comment first.
                                this$0.comments.add(0, comment);
                                RecyclerView.Adapter adapter = this$0.commentAdapter;
                                // With no adapter the comment is still stored but nothing is
                                // redrawn.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                                return;
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                return;
                            }
                        } else {
                            return;
                        }
                    case 1844968791:
                        if (str.equals("newLike")) {
                            int noValue3 = LiveCameraPublishActivity.NO_VALUE;
                            String str2 = json.getString("totalLikesCount");
                            ((TextView) this$0.findCachedViewById(R.id.tvLike)).setText(str2);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        } catch (JSONException ex) {
            // run() cannot declare a checked exception, so the JSONException escapes as-is through
            // sneakyThrow.
            throw sneakyThrow(ex);
        }
    }

    public NewEventRunnable(PusherEvent event, LiveCameraPublishActivity activity) {
        this.event = event;
        this.activity = activity;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(ex)".
        throw (T) thrown;
    }
}
