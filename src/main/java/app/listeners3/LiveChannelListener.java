/*
 * Receives presence-channel callbacks from the Pusher client for the live camera publish screen
 * and moves each viewer change onto the UI thread with runOnUiThread. A join posts AddViewerTask,
 * a leave posts RemoveViewerTask and the member list posts ViewersUpdateTask; those tasks edit the
 * activity's chatEvents and refresh the view count. Incoming events are wrapped in
 * NewEventRunnable and posted the same way, while authentication failure and subscription success
 * are only logged.
 */
package app.listeners3;

import android.util.Log;

import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import kotlin.jvm.internal.Intrinsics;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.User;
import com.pusher.client.channel.PusherEvent;

public final class LiveChannelListener implements PresenceChannelEventListener {
    public final LiveCameraPublishActivity activity;

    public LiveChannelListener(LiveCameraPublishActivity activity) {
        this.activity = activity;
    }

    public final void a() {
    }

    @Override
    public final void onAuthenticationFailure(String message, Exception e) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(e, "e");
        Log.i("Pusher", "Test3 " + message);
        e.printStackTrace();
    }

    @Override
    public final void onEvent(PusherEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Log.i("Pusher", "Test5" + event.getData());
        try {
            // lets the JSONException handler compile
            if (false) {
                throw (JSONException) null;
            }
            LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
            // The event is only logged here; NewEventRunnable receives it together with the
            // activity and runs on the UI thread.
            liveCameraPublishActivity.runOnUiThread(new NewEventRunnable(event, liveCameraPublishActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void userSubscribed(String channelName, User user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
        // user is not checked here; a null user is rejected by AddViewerTask when it runs on the
        // UI thread.
        liveCameraPublishActivity.runOnUiThread(new AddViewerTask(liveCameraPublishActivity, user));
        Log.i("Pusher", "Test1");
    }

    @Override
    public final void onUsersInformationReceived(String channelName, Set<User> users) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
        // The set is cast to LinkedHashSet because ViewersUpdateTask's constructor takes that
        // type; a Set of any other class throws ClassCastException here.
        liveCameraPublishActivity.runOnUiThread(new ViewersUpdateTask(liveCameraPublishActivity, (LinkedHashSet) users));
        Log.i("Pusher", "Test");
    }

    @Override
    public final void userUnsubscribed(String channelName, User user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(user, "user");
        LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
        liveCameraPublishActivity.runOnUiThread(new RemoveViewerTask(liveCameraPublishActivity, user));
        Log.i("Pusher", "Test2");
    }

    @Override
    public final void onSubscriptionSucceeded(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        // Only logs; viewer state changes arrive through the member callbacks above.
        Log.i("Pusher", "Test4");
    }
}
