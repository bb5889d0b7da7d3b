// Stand-in (stubs/) for the billing helpers' logger (part of the stores' in-app billing helpers).
package logging;

import android.util.Log;

/** Log of the store billing helpers (tag "IabHelper"): warnings from anywhere, debug lines from a helper. */
public final class BillingLogger {
    private static final String TAG = "IabHelper";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public void logDebug(String message) {
        Log.d(TAG, message);
    }
}
