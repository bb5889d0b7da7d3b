// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationActivity (localization library, not
// served here): an AppCompatActivity that shows itself in the stored language and switches it on request;
// a screen shown in an older language than the stored one is recreated in it when it resumes.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    /** The language this screen is shown in (or is being recreated in). */
    private Locale shownLanguage;

    @Override
    protected void attachBaseContext(Context newBase) {
        shownLanguage = currentLanguage(newBase);
        super.attachBaseContext(LanguageSetting.wrap(newBase, shownLanguage));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shownLanguage.equals(currentLanguage(this))) {
            recreate();
        }
    }

    private static Locale currentLanguage(Context context) {
        return LanguageSetting.getLanguageWithDefault(context, LanguageSetting.getDefaultLanguage(context));
    }

    /** Applies the stored language to this activity's resources (called from onCreate). */
    public void applyLanguage() {
        Locale locale = currentLanguage(this);
        if (!locale.equals(getResources().getConfiguration().getLocales().get(0))) {
            LanguageSetting.apply(this, locale);
        }
    }

    public Locale getCurrentLanguage() {
        return currentLanguage(this);
    }

    /** Stores the new language and recreates the activity in it; the same language changes nothing. */
    public void setLanguage(String language, String country) {
        setLanguage(new Locale(language, country));
    }

    public void setLanguage(Locale locale) {
        if (locale.equals(currentLanguage(this))) {
            return;
        }
        LanguageSetting.setLanguage(this, locale);
        LanguageSetting.apply(getApplicationContext(), locale);
        shownLanguage = locale;
        recreate();
    }
}
