// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationApplication (localization library, not
// served here): an Application whose base context uses the stored (or default) language.
package com.akexorcist.localizationactivity.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public abstract class LocalizationApplication extends Application {

    /** The language used until one is chosen. */
    public abstract Locale getDefaultLanguage(Context base);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageSetting.wrap(base,
                LanguageSetting.getLanguageWithDefault(base, getDefaultLanguage(base))));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageSetting.apply(this, LanguageSetting.getLanguageWithDefault(this, getDefaultLanguage(this)));
    }
}
