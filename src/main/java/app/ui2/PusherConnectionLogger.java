/*
 * Listens to a Pusher client connection and writes its events to the Android log under the tag
 * "Pusher". On an error it prints any exception's stack trace, and logs a line only when both code
 * and message are present. On a state change it logs the previous and current states.
 */
package app.ui2;

import android.util.Log;

import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

public final class PusherConnectionLogger implements ConnectionEventListener {
    @Override // com.pusher.client.connection.ConnectionEventListener
    public final void onError(String message, String code, Exception exception) {
        if (exception != null) {
            exception.printStackTrace();
        }
        // If the code or the message is missing, no log line is written, though a non-null
        // exception was still printed above.
        if (!(code == null || message == null)) {
            Log.i("Pusher", "There was a problem connecting! code: " + code + " message: " + message + " ");
        }
    }

    @Override // com.pusher.client.connection.ConnectionEventListener
    public final void onConnectionStateChange(ConnectionStateChange change) {
        StringBuilder builder = new StringBuilder("State changed from ");
        // A null change is logged as "State changed from null to null" instead of throwing.
        builder.append(change != null ? change.getPreviousState() : null);
        builder.append(" to ");
        builder.append(change != null ? change.getCurrentState() : null);
        Log.i("Pusher", builder.toString());
    }
}
