/*
 * Logs Pusher connection errors and state changes under the "Pusher" tag and takes no other
 * action.
 */
package app.listeners2;

import android.util.Log;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

public final class PusherConnectionListener implements ConnectionEventListener {
    @Override
    public final void onError(String str, String str2, Exception exc) {
        if (exc != null) {
            exc.printStackTrace();
        }
        // A stack trace prints whenever an exception is given, but the error line is logged only
        // when both code and message are present.
        if (str2 == null || str == null) {
            return;
        }
        Log.i("Pusher", "There was a problem connecting! code: " + str2 + " message: " + str + " ");
    }

    @Override
    public final void onConnectionStateChange(ConnectionStateChange connectionStateChange) {
        // A null change logs "State changed from null to null".
        Log.i("Pusher", "State changed from " + (connectionStateChange != null ? connectionStateChange.getPreviousState() : null) + " to " + (connectionStateChange != null ? connectionStateChange.getCurrentState() : null));
    }
}
