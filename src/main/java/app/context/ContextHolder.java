/*
 * Holds an Android Context together with an enabled flag, false at construction, and a label that
 * starts unset.
 */
package app.context;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public boolean enabled;
    public String label;

    public ContextHolder(Context context) {
        this.enabled = false;
        this.context = context;
    }
}
