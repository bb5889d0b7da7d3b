/*
 * Applies one realtime event to LiveDetailsActivity. The event's JSON data is parsed first, and
 * then the name in its event property picks the update. newDonate posts the totalDonatesCount
 * string to a DonateTextUpdater, newLike writes totalLikesCount into tvLike, and newComment parses
 * a Comment and puts it at the top of the comment list. A null or unrecognised name leaves the
 * screen unchanged.
 */
package app.listeners3;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;
import com.pusher.client.channel.PusherEvent;

public final class LiveEventRunnable implements Runnable {
    public final PusherEvent event;
    public final LiveDetailsActivity activity;

    public LiveEventRunnable(PusherEvent event, LiveDetailsActivity liveDetailsActivity) {
        this.event = event;
        this.activity = liveDetailsActivity;
    }

    @Override
    public final void run() {
        PusherEvent event = this.event;
        LiveDetailsActivity liveDetailsActivity = this.activity;
        Intrinsics.checkNotNullParameter(event, "$event");
        Intrinsics.checkNotNullParameter(liveDetailsActivity, "this$0");
        try {
            // Malformed event data throws JSONException here; the outer catch passes it on
            // unchanged, so it leaves run instead of being swallowed.
            JSONObject json = new JSONObject(event.getData());
            String eventName = (String) event.getProperty("event");
            if (eventName != null) {
                // The hash comparison only narrows the choice, and each branch still calls equals,
                // so a different name with a matching hash has no effect.
                int hashCode = eventName.hashCode();
                if (hashCode == -1029887953) {
                    if (eventName.equals("newDonate")) {
                        int i = LiveDetailsActivity.DEFAULT_INT;
                        // getString throws when totalDonatesCount is missing, and that error also
                        // escapes through the outer catch.
                        String donatesCount = json.getString("totalDonatesCount");
                        // When this runnable is already on the UI thread, runOnUiThread runs the
                        // updater at once rather than queueing it.
                        liveDetailsActivity.runOnUiThread(new DonateTextUpdater(liveDetailsActivity, donatesCount));
                    }
                } else if (hashCode != 1545128095) {
                    if (hashCode == 1844968791 && eventName.equals("newLike")) {
                        int i = LiveDetailsActivity.DEFAULT_INT;
                        String likesCount = json.getString("totalLikesCount");
                        ((TextView) liveDetailsActivity._$_findCachedViewById(R.id.tvLike)).setText(likesCount);
                    }
                } else if (eventName.equals("newComment")) {
                    int i = LiveDetailsActivity.DEFAULT_INT;
                    try {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                        gsonBuilder.enableComplexMapKeySerialization();
                        Comment comment = (Comment) gsonBuilder.create().fromJson(json.getJSONObject("comment").toString(), Comment.class);
                        // Index 0 puts the newest comment first; notifyDataSetChanged redraws the
                        // whole list and is skipped while commentAdapter is null.
                        liveDetailsActivity.comments.add(0, comment);
                        RecyclerView.Adapter adapter = liveDetailsActivity.commentAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // A missing comment object is only logged here, whereas a missing count in
                        // the other branches escapes run.
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on run().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
