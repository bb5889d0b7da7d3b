package app.listeners3;

import android.util.Log;

/**
 * Logs the connection state of the Pusher connection.
 */
public final class PusherLogger implements ta.a_2 {


    @Override
    public final void a(ta.c_2 connectionStateChange) {
        // A null change logs "null to null" instead of throwing.
        Log.i("Pusher", "State changed from " + (connectionStateChange != null ? connectionStateChange.a : null) + " to " + (connectionStateChange != null ? connectionStateChange.b : null));
    }

    @Override
    public final void b(String s, String code, Exception exc) {
        String message = s;
        // The stack trace is printed even when the log line below is skipped.
        if (exc != null) {
            exc.printStackTrace();
        }
        // The log line is written only when both code and message are present.
        if (!(code == null || message == null)) {
            Log.i("Pusher", "There was a problem connecting!" + " code: " + code + " message: " + s + ' ');
        }
    }
}
