// Stand-in for com.akexorcist.localizationactivity.core.LanguageSetting (localization library, not served
// here). Keeps the app's chosen locale in its own preferences and applies it to a Context.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.akexorcist.localizationactivity.ui.LocalizationApplication;

import java.util.Locale;

public final class LanguageSetting {
    private static final String PREFERENCES = "localization_language";
    private static final String KEY_LANGUAGE = "language";

    private LanguageSetting() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The application's default language when it is a LocalizationApplication, else the device's. */
    public static Locale getDefaultLanguage(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof LocalizationApplication) {
            return ((LocalizationApplication) app).getDefaultLanguage(context);
        }
        return Locale.getDefault();
    }

    /** The stored language, or null when none was ever set. */
    public static Locale getLanguage(Context context) {
        String tag = preferences(context).getString(KEY_LANGUAGE, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    public static Locale getLanguageWithDefault(Context context, Locale defaultLocale) {
        Locale stored = getLanguage(context);
        return stored != null ? stored : defaultLocale;
    }

    public static void setLanguage(Context context, Locale locale) {
        preferences(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
    }

    /** A Context whose resources use the given locale (also made the JVM default); base itself if it already does. */
    public static Context wrap(Context base, Locale locale) {
        Locale.setDefault(locale);
        if (locale.equals(base.getResources().getConfiguration().getLocales().get(0))) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return base.createConfigurationContext(configuration);
    }

    /** Applies the locale to an existing Context's resources in place. */
    @SuppressWarnings("deprecation")
    public static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
