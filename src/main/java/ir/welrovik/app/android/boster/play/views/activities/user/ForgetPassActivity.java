/*
 * Sets up password recovery. It builds a toolbar with a back button and a title, a dial-code field
 * that cannot be typed in and reacts to clicks and focus instead, a switch whose changes go to
 * ForgetPassCheckedListener, and a recover button. Picking a country in CountriesModalFragment
 * calls onCountrySelected, which stores the dial code in dialCode and shows it in the code field.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import app.listeners4.ForgetPassCheckedListener;
import app.listeners4.ForgetPassFocusListener;
import app.listeners2.ListActionClickListener;
import app.listeners2.ProfileActionClickListener;
import app.ui2.CountriesModalFragment;
import app.ui.handlers.ActivityClickListener2;
import app.listeners.ThemedActivity;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Country;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.util.LinkedHashMap;

final public class ForgetPassActivity extends ThemedActivity implements CountriesModalFragment.ModalListener {

    /**
     * Null until a country is selected; onCountrySelected is the only place it is set.
     */
    public String dialCode;
    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);

        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int toolbarIconFlags = ToolbarImageButton.DEFAULT_FLAGS;
        ToolbarImageButton.Factory.create(this, (Toolbar) findCachedViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START, new ListActionClickListener(5, this)).applyTint();

        int toolbarId = ToolbarTextView.DEFAULT_ID;
        ToolbarTextView.Factory.create(this, R.string.title_forget, (Toolbar) findCachedViewById(R.id.toolbar));

        ((CustomEditText) findCachedViewById(R.id.cedtCode)).setFocusable(false);
        ((CustomEditText) findCachedViewById(R.id.cedtCode)).setInputType(InputType.TYPE_NULL);
        ((CustomEditText) findCachedViewById(R.id.cedtCode)).setOnClickListener(new ProfileActionClickListener(1,this));

        // The outer field is made unfocusable, so the focus listener goes on the inner edit view;
        // the null check skips it when getEdtText returns none.
        View edtCode = ((CustomEditText) findCachedViewById(R.id.cedtCode)).getEdtText();
        if (edtCode != null) {
            edtCode.setOnFocusChangeListener(new ForgetPassFocusListener((this)));
        }

        ((Switch) findCachedViewById(R.id.switchPhoneEmail)).setOnCheckedChangeListener(new ForgetPassCheckedListener((this)));

        ((Button) findCachedViewById(R.id.btnRecover)).setOnClickListener(new ActivityClickListener2(5, this));

    }

    @Override
    public final void onCountrySelected(Country country) {
        // The dial code is stored before the view is touched, so dialCode is set even when
        // cedtCode is not in the layout.
        dialCode = country.getDialCode();
        // findCachedViewById returns null for an id missing from the current layout.
        if (findCachedViewById(R.id.cedtCode) != null) {
            ((CustomEditText) findCachedViewById(R.id.cedtCode)).setText(String.valueOf(country.getDialCode()));
        }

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
