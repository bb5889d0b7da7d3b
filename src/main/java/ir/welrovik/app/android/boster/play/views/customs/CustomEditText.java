package ir.welrovik.app.android.boster.play.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Form field of the app's screens: a box holding one EditText (edtText). The screens read and
 * write its text as a String; the hint, text and inputType given in the layout go to the inner
 * field.
 */
public class CustomEditText extends LinearLayout {
    // android:text, android:hint, android:inputType (ascending, as obtainStyledAttributes needs)
    private static final int[] FIELD_ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};

    private EditText edtText;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        edtText = new AppCompatEditText(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, FIELD_ATTRS);
            edtText.setText(a.getText(0));
            edtText.setHint(a.getText(1));
            if (a.hasValue(2)) {
                edtText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
            }
            a.recycle();
        }
        addView(edtText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEdtText() {
        return edtText;
    }

    public String getText() {
        return edtText.getText().toString();
    }

    public void setText(CharSequence text) {
        edtText.setText(text);
    }

    public void setInputType(int type) {
        edtText.setInputType(type);
    }

    /** Hides the typed characters. */
    public void setPasswordMode() {
        edtText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edtText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /** Sets the field up for long text: several lines, scrolled inside the field and not by the page around it. */
    public void initialize() {
        edtText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edtText.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
            return false;
        });
    }

    /** A field that is not focusable is a picker: taps on the inner field reach the click listener. */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        if (edtText != null) {
            edtText.setFocusable(focusable);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        if (edtText != null) { // null while the View constructor applies android:onClick
            edtText.setOnClickListener(listener);
        }
    }
}
