package app.callbacks;

import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

/**
 * Form field check used by the screens' submit listeners, which pass "" to find an empty field.
 */
public final class ChannelValidator {
    private ChannelValidator() {
    }

    /** Whether the field's text is exactly value; the text is not trimmed. */
    public static boolean isTextEqual(CustomEditText field, String value) {
        return value.equals(field.getText());
    }
}
