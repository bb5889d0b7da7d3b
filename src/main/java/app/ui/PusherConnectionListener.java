/*
 * Logs Pusher connection events under the tag "Pusher". Each state change is logged as its
 * previous and current state, with "null" printed when there is no change object. On an error, the
 * stack trace is printed when there is one, and the code and message are logged only when both are
 * present.
 */
package app.ui;

import android.util.Log;

import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

public final class PusherConnectionListener implements ConnectionEventListener {
    @Override
    public void onConnectionStateChange(ConnectionStateChange change) {
        Log.i("Pusher", "State changed from " + (change == null ? null : change.getPreviousState()) + " to " + (change == null ? null : change.getCurrentState()));
    }

    @Override
    public void onError(String message, String code, Exception e) {
        if (e != null)
            e.printStackTrace();
        if (code != null && message != null)
            Log.i("Pusher", "There was a problem connecting! " + "code: " + code + " message: " + message + " ");
    }
}
