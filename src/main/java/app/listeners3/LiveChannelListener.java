package app.listeners3;

import android.util.Log;

import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

import java.util.LinkedHashSet;

import org.json.JSONException;

/**
 * Channel listener for the live publish screen. Every viewer change is posted through
 * runOnUiThread because the resulting tasks update views, which must happen on the UI thread.
 */
public final class LiveChannelListener implements ra.c_2 {
    public final LiveCameraPublishActivity activity;

    public LiveChannelListener(LiveCameraPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void d(String message, Exception e) {
        nd.d_2.e(message, "message");
        nd.d_2.e(e, "e");
        Log.i("Pusher", "Test3 " + message);
        e.printStackTrace();
    }

    @Override
    public final void g(ra.e_2 event) {
        nd.d_2.e(event, "event");
        Log.i("Pusher", "Test5" + event.a());
        try {
            // lets the JSONException handler compile
            if (false) {
                throw (JSONException) null;
            }
            LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
            // The event is handed to NewEventRunnable on the UI thread. The catch below only sees
            // exceptions thrown while posting, not those thrown during the runnable's later run.
            liveCameraPublishActivity.runOnUiThread(new NewEventRunnable(event, liveCameraPublishActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void e(String channelName, ra.h_2 user) {
        nd.d_2.e(channelName, "channelName");
        LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
        // Unlike f, user is not checked here before being passed on.
        liveCameraPublishActivity.runOnUiThread(new AddViewerTask(liveCameraPublishActivity, user));
        Log.i("Pusher", "Test1");
    }

    @Override
    public final void b(String channelName, LinkedHashSet users) {
        nd.d_2.e(channelName, "channelName");
        LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
        // The whole viewer set is replaced, not merged; see ViewersUpdateTask.
        liveCameraPublishActivity.runOnUiThread(new ViewersUpdateTask(liveCameraPublishActivity, users));
        Log.i("Pusher", "Test");
    }

    @Override
    public final void f(String channelName, ra.h_2 user) {
        nd.d_2.e(channelName, "channelName");
        nd.d_2.e(user, "user");
        LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
        liveCameraPublishActivity.runOnUiThread(new RemoveViewerTask(liveCameraPublishActivity, user));
        Log.i("Pusher", "Test2");
    }

    @Override
    public final void c(String channelName) {
        nd.d_2.e(channelName, "channelName");
        Log.i("Pusher", "Test4");
    }
}
