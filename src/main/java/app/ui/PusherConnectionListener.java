package app.ui;

import android.util.Log;

import pusher.connection.ConnectionListener;
import pusher.connection.ConnectionStateChange;

public final class PusherConnectionListener implements ConnectionListener {
    @Override
    public void onStateChange(ConnectionStateChange change) {
        // A null change is logged as null for both states instead of throwing.
        Log.i("Pusher", "State changed from " + (change == null ? null : change.previousState) + " to " + (change == null ? null : change.currentState));
    }

    @Override
    public void onError(String message, String code, Exception e) {
        if (e != null)
            e.printStackTrace();
        // The stack trace is printed whenever present. The message is logged only when both code
        // and message exist.
        if (code != null && message != null)
            Log.i("Pusher", "There was a problem connecting! " + "code: " + code + " message: " + message + " ");
    }
}
