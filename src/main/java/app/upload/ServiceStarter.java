/*
 * Starts the given intent as a foreground service through Context.startForegroundService, and does
 * nothing else.
 */
package app.upload;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {

    public static void startForegroundTaskService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
