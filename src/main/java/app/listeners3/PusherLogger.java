package app.listeners3;

import android.util.Log;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

/**
 * Writes realtime connection events to the Android log under the tag "Pusher". Every state change
 * is logged as a previous-to-current pair. Errors print any exception's stack trace, and they are
 * logged only when both the code and the message are present.
 */
public final class PusherLogger implements ConnectionEventListener {


    @Override
    public final void onConnectionStateChange(ConnectionStateChange connectionStateChange) {
        // A null change is logged as "from null to null".
        Log.i("Pusher", "State changed from " + (connectionStateChange != null ? connectionStateChange.getPreviousState() : null) + " to " + (connectionStateChange != null ? connectionStateChange.getCurrentState() : null));
    }

    @Override
    public final void onError(String s, String code, Exception exc) {
        String message = s;
        if (exc != null) {
            exc.printStackTrace();
        }
        // An error missing its code or its message still prints its stack trace but writes no log
        // line.
        if (!(code == null || message == null)) {
            Log.i("Pusher", "There was a problem connecting!" + " code: " + code + " message: " + s + ' ');
        }
    }
}
