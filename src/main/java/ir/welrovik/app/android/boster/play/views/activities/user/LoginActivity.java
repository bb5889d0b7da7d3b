/*
 * Sets up the login screen, which has no toolbar. The dial-code field takes clicks instead of
 * typed input, a switch sends its changes to LoginCheckedListener, and login, signup and
 * forgot-password targets get click listeners. The password field is put in password mode. Picking
 * a country in CountriesModalFragment calls onCountrySelected, which keeps the dial code in
 * dialCode and shows it in the code field.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import app.listeners4.LoginCheckedListener;
import app.listeners4.LoginFocusListener;
import app.callbacks.ActionClickListener2;
import app.callbacks.MenuClickListener;
import app.callbacks.ViewClickDispatcher;
import app.ui2.CountriesModalFragment;
import app.listeners.ThemedActivity;
import app.ui.ClickListener;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Country;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.util.LinkedHashMap;

final public class LoginActivity extends ThemedActivity implements CountriesModalFragment.ModalListener {

    /**
     * Null until a country is selected; onCountrySelected is the only place it is set.
     */
    public String dialCode;

    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        ((CustomEditText) findCachedViewById(R.id.cedtCode)).setFocusable(false);
        ((CustomEditText) findCachedViewById(R.id.cedtCode)).setInputType(InputType.TYPE_NULL);
        ((CustomEditText) findCachedViewById(R.id.cedtCode)).setOnClickListener(new ViewClickDispatcher(this, 3));
        // The outer field is unfocusable, so focus changes are watched on the inner edit view; it
        // is skipped when getEdtText returns null.
        View edtCode = ((CustomEditText) findCachedViewById(R.id.cedtCode)).getEdtText();
        if (edtCode != null) {
            edtCode.setOnFocusChangeListener(new LoginFocusListener(this));
        }


        ((Switch) findCachedViewById(R.id.switchPhoneUsername)).setOnCheckedChangeListener(new LoginCheckedListener(this));

        ((Button) findCachedViewById(R.id.btnLogin)).setOnClickListener(new ClickListener(3, this));
        ((TextView) findCachedViewById(R.id.tvSignup)).setOnClickListener(new MenuClickListener(5, this));
        ((TextView) findCachedViewById(R.id.tvForgetPass)).setOnClickListener(new ActionClickListener2(3, this));

        ((CustomEditText) findCachedViewById(R.id.cedtpassword)).setPasswordMode();


    }

    @Override
    public final void onCountrySelected(Country country) {
        // The dial code is kept even when cedtCode is absent, because the view check comes after
        // this assignment.
        dialCode = country.getDialCode();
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
