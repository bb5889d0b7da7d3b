/*
 * Click listener that does nothing when a view is tapped.
 */
package adapters;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        /* no-op */
    }
}
