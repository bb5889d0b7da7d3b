package app.dialogs;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a multi-line text field inside a bottom sheet scroll its own text: while a finger is on the
 * field the sheet does not take the drag; on release it may again.
 */
public final class ParentTouchInterceptListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean released = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
        view.getParent().requestDisallowInterceptTouchEvent(!released);
        return false;
    }
}
