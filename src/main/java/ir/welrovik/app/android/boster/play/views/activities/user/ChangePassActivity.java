/*
 * Sets up the password change screen: a toolbar with a back button and a title, three
 * password-mode fields for the old, new and repeated password, and a listener built with this
 * activity on the submit button.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.ui.handlers.MenuClickListener;
import app.ui.handlers.PermissionClickListener;
import app.listeners.ThemedActivity;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.util.LinkedHashMap;

final public class ChangePassActivity extends ThemedActivity {

    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findCachedViewById call, because lookups search this layout and
        // would return null before it is set.
        setContentView(R.layout.activity_change_pass);

        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int toolbarIconFlags = ToolbarImageButton.DEFAULT_FLAGS;
        ToolbarImageButton.Factory.create(this, (Toolbar) findCachedViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START, new MenuClickListener(5, this)).applyTint();

        int toolbarId = ToolbarTextView.DEFAULT_ID;
        ToolbarTextView.Factory.create(this, R.string.title_change_pass, (Toolbar) findCachedViewById(R.id.toolbar));


        ((CustomEditText) findCachedViewById(R.id.cedtOldPassword)).setPasswordMode();
        ((CustomEditText) findCachedViewById(R.id.cedtNewPassword)).setPasswordMode();
        ((CustomEditText) findCachedViewById(R.id.cedtRepeatPassword)).setPasswordMode();

        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new PermissionClickListener(this, 4));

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
