package app.analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Receives analytics events and logs them under the Crashlytics tag when Log.isLoggable allows it.
 * It then forwards each named event's parameters to one of two handlers, chosen by the "_o"
 * parameter.
 */
public final class AnalyticsMessageListener implements o8.a_2.a_3 {

    public t8.b_2 primaryHandler;
    public t8.b_2 fallbackHandler;

    public AnalyticsMessageListener() {
    }

    @Override
    public final void a(int eventId, Bundle extras) {
        String message = "Received Analytics message: " + eventId + " " + extras;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, (Throwable) null);
        }

        String name = extras.getString("name");
        // Events without a "name" are dropped. A missing "params" bundle is replaced by an empty
        // one, so the handler still runs.
        if (name != null) {
            Bundle params = extras.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }

            // An "_o" value of "clx" picks primaryHandler. Any other value, or none, picks
            // fallbackHandler, and a null handler silently drops the event.
            boolean isPrimary = "clx".equals(params.getString("_o"));
            t8.b_2 handler;
            if (isPrimary) {
                handler = primaryHandler;
            } else {
                handler = fallbackHandler;
            }

            if (handler != null) {
                handler.b(params, name);
            }
        }

    }
}
