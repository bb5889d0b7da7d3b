/*
 * Subclass of w_2 whose e method writes each message to logcat at debug level under the
 * "isoparser" tag, prefixed by the stored tag and a colon.
 */
package app.logging;

import android.util.Log;

import androidx.fragment.app.w_2;

public final class LogcatLogger extends w_2 {
    public String tag;

    public LogcatLogger(String str) {
        this.tag = str;
    }

    @Override
    public final void e(String str) {
        // String.valueOf turns a null tag into "null", giving "null:message".
        String valueOf = String.valueOf(this.tag);
        Log.d("isoparser", new StringBuilder(valueOf).append(":").append(str).toString());
    }
}
