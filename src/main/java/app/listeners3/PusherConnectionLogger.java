package app.listeners3;

import android.util.Log;

/**
 * Logs Pusher connection events.
 */
public final class PusherConnectionLogger implements ta.a_2
{
    @Override
    public void a(ta.c_2 change)
    {
        // A null change logs "null" for both states.
        Log.i("Pusher", "State changed from " + (change != null ? change.a : null) + " to " + (change != null ? change.b : null));
    }

    @Override
    public void b(String message, String code, Exception e)
    {
        if (e != null)
        {
            e.printStackTrace();
        }
        // Logged only when both code and message are present.
        if (code != null && message != null)
        {
            Log.i("Pusher", "There was a problem connecting! code: " + code + " message: " + message + ' ');
        }
    }
}
