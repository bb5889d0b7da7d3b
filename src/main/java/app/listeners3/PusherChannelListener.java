package app.listeners3;

import android.util.Log;

import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

/**
 * Forwards channel membership and event callbacks to LiveDetailsActivity. View work goes through
 * runOnUiThread, so these may be called from any thread.
 */
public final class PusherChannelListener implements ra.c_2 {
    public final LiveDetailsActivity activity;

    public PusherChannelListener(LiveDetailsActivity liveDetailsActivity) {
        this.activity = liveDetailsActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(String channelName, LinkedHashSet users) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        LiveDetailsActivity liveDetailsActivity = this.activity;
        // The whole set is handed over, and its size is logged on the calling thread.
        liveDetailsActivity.runOnUiThread(new AddViewersRunnable(liveDetailsActivity, users));
        Log.i("Pusher", "Test **** user size: " + users.size());
    }

    @Override
    public final void c(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Log.i("Pusher", "Test4");
    }

    @Override
    public final void d(String message, Exception exception) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "e");
        Log.i("Pusher", "Test3 " + message);
        // Errors are only logged, with no change to the UI.
        exception.printStackTrace();
    }

    @Override
    public final void e(String channelName, ra.h_2 user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        LiveDetailsActivity liveDetailsActivity = this.activity;
        liveDetailsActivity.runOnUiThread(new AddViewerRunnable(liveDetailsActivity, user));
        Log.i("Pusher", "Test1");
    }

    @Override
    public final void f(String channelName, ra.h_2 user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(user, "user");
        LiveDetailsActivity liveDetailsActivity = this.activity;
        // Removal is posted the same way as additions in e.
        liveDetailsActivity.runOnUiThread(new RemoveViewerRunnable(liveDetailsActivity, user));
        Log.i("Pusher", "Test2");
    }

    @Override
    public final void g(ra.e_2 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Log.i("Pusher", "Test5" + event.a());
        try {
            // Keeps the JSONException handler reachable for the compiler.
            if (false) {
                throw (JSONException) null;
            }
            LiveDetailsActivity liveDetailsActivity = this.activity;
            // LiveEventRunnable does its own JSON parsing later, on the UI thread.
            liveDetailsActivity.runOnUiThread(new LiveEventRunnable(event, liveDetailsActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
