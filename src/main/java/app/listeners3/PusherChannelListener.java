/*
 * Listens to a presence channel for LiveDetailsActivity and turns its callbacks into screen
 * updates. The full member set, each join, each leave and each event are wrapped in runnables and
 * posted with runOnUiThread, so view changes happen on the UI thread whichever thread the client
 * calls from. Subscription success and authentication failure are only logged.
 */
package app.listeners3;

import android.util.Log;

import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.User;
import com.pusher.client.channel.PusherEvent;

public final class PusherChannelListener implements PresenceChannelEventListener {
    public final LiveDetailsActivity activity;

    public PusherChannelListener(LiveDetailsActivity liveDetailsActivity) {
        this.activity = liveDetailsActivity;
    }

    public final void a() {
    }

    @Override
    public final void onUsersInformationReceived(String channelName, Set<User> users) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        LiveDetailsActivity liveDetailsActivity = this.activity;
        // The cast requires the client to pass a LinkedHashSet; any other Set implementation
        // throws ClassCastException before anything is posted.
        liveDetailsActivity.runOnUiThread(new AddViewersRunnable(liveDetailsActivity, (LinkedHashSet) users));
        // The size is logged right after posting, so this line may print before the runnable has
        // run.
        Log.i("Pusher", "Test **** user size: " + users.size());
    }

    @Override
    public final void onSubscriptionSucceeded(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Log.i("Pusher", "Test4");
    }

    @Override
    public final void onAuthenticationFailure(String message, Exception exception) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "e");
        // The failure is only logged with its message and stack trace; nothing is shown on screen.
        Log.i("Pusher", "Test3 " + message);
        exception.printStackTrace();
    }

    @Override
    public final void userSubscribed(String channelName, User user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        LiveDetailsActivity liveDetailsActivity = this.activity;
        liveDetailsActivity.runOnUiThread(new AddViewerRunnable(liveDetailsActivity, user));
        Log.i("Pusher", "Test1");
    }

    @Override
    public final void userUnsubscribed(String channelName, User user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        // A null user fails this check, and no removal is posted.
        Intrinsics.checkNotNullParameter(user, "user");
        LiveDetailsActivity liveDetailsActivity = this.activity;
        liveDetailsActivity.runOnUiThread(new RemoveViewerRunnable(liveDetailsActivity, user));
        Log.i("Pusher", "Test2");
    }

    @Override
    public final void onEvent(PusherEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Log.i("Pusher", "Test5" + event.getData());
        try {
            // Keeps the JSONException handler reachable for the compiler.
            if (false) {
                throw (JSONException) null;
            }
            LiveDetailsActivity liveDetailsActivity = this.activity;
            // If onEvent is called on the UI thread, runOnUiThread runs LiveEventRunnable at once,
            // and a JSONException that it rethrows lands in the catch below; otherwise the
            // runnable runs later.
            liveDetailsActivity.runOnUiThread(new LiveEventRunnable(event, liveDetailsActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
