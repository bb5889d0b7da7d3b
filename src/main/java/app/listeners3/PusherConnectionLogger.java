/*
 * Connection listener for the Pusher client that only logs. State transitions go to info level
 * under the tag "Pusher". Connection errors produce a stack trace plus an info line.
 */
package app.listeners3;

import android.util.Log;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

public final class PusherConnectionLogger implements ConnectionEventListener
{
    @Override
    public void onConnectionStateChange(ConnectionStateChange change)
    {
        // A null change logs "null" for both states instead of throwing.
        Log.i("Pusher", "State changed from " + (change != null ? change.getPreviousState() : null) + " to " + (change != null ? change.getCurrentState() : null));
    }

    @Override
    public void onError(String message, String code, Exception e)
    {
        if (e != null)
        {
            e.printStackTrace();
        }
        // The info line is written only when both code and message are present. The stack trace is
        // printed independently of it.
        if (code != null && message != null)
        {
            Log.i("Pusher", "There was a problem connecting! code: " + code + " message: " + message + ' ');
        }
    }
}
