package dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * A list filter dialog (competitions, matches, orders), as SubmitClickListener's close action
 * takes it: the action only dismisses it.
 */
public abstract class FilterDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
}
