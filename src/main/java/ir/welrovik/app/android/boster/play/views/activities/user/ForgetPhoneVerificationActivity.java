/*
 * Sets up a code verification screen: a toolbar with a back button and a title, two password-mode
 * fields for a password and its repeat, and click listeners on the send-code button and the resend
 * text, each built with this activity.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listeners2.ActionClickListener;
import app.listeners2.CaseClickListener;
import app.ui.handlers.FormClickListener;
import app.listeners.ThemedActivity;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.util.LinkedHashMap;

final public class ForgetPhoneVerificationActivity extends ThemedActivity {

    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the lookups below, which search this layout and would return null before
        // it is set.
        setContentView(R.layout.activity_forget_phone_verification);

        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int toolbarIconFlags = ToolbarImageButton.DEFAULT_FLAGS;
        ToolbarImageButton.Factory.create(this, (Toolbar) findCachedViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START, new CaseClickListener(this, 3)).applyTint();

        int toolbarId = ToolbarTextView.DEFAULT_ID;
        ToolbarTextView.Factory.create(this, R.string.title_verification, (Toolbar) findCachedViewById(R.id.toolbar));


        ((CustomEditText) findCachedViewById(R.id.cedtPassword)).setPasswordMode();
        ((CustomEditText) findCachedViewById(R.id.cedtRepeatPassword)).setPasswordMode();


        ((Button) findCachedViewById(R.id.btnSendCode)).setOnClickListener(new ActionClickListener(this, 3));
        ((TextView) findCachedViewById(R.id.tvResend)).setOnClickListener(new FormClickListener(3, this));
    }

    {
        viewCache = new LinkedHashMap();
    }

    @Override
    public final View findCachedViewById(int i) {
        LinkedHashMap cache = viewCache;
        View v = (View) cache.get(i);
        if (v == null) {
            v = findViewById(i);
            if (v != null) cache.put(i, v);
        }

        return v;
    }

    public LinkedHashMap viewCache;

}
