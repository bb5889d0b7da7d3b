/*
 * Passes each edit of the country search field to CountriesModalFragment.filterCountries, with the
 * field's full current text. Only onTextChanged does any work; the before and after hooks are
 * empty.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {

    public final CountriesModalFragment fragment;

    public SearchTextWatcher(CountriesModalFragment countriesModalFragment) {
        this.fragment = countriesModalFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The Kotlin check throws if the text passed in is null.
        Intrinsics.checkNotNullParameter(s, "s");
        // Every text change calls filterCountries; clearing the field passes empty text.
        if (!s.toString().isEmpty()) {
            int classInit = CountriesModalFragment.CLASS_INIT;
            // For example, typing "Ca" calls filterCountries("Ca"), and typing one more letter
            // calls it again with "Can". Each call gets the whole text, not just the new letters.
            this.fragment.filterCountries(s.toString());
        } else {
            this.fragment.filterCountries("");
        }
    }
}
