/*
 * Base activity that applies the saved theme and language on creation, keeps the shared
 * App.activities list in step with its lifecycle, caches view lookups by id, and turns known
 * server error results into dialogs. onCreate must pick the theme before calling super.onCreate,
 * then registers the activity; onDestroy unregisters it. handleErrorResponse wires dialog buttons
 * to the listener classes in this package, each of which picks its behavior by action id.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import app.widgets.LoadingDialog;
import app.widgets.MessageDialog;

import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.akexorcist.localizationactivity.core.LanguageSetting;

public class ThemedActivity extends LocalizationActivity {
    /**
     * Assigned from outside this class; for example, MenuItemClickListener sets it on a
     * FavoriteTagsActivity before sending the tags.
     */
    public LoadingDialog progressHelper;
    /**
     * Maps an Integer view id to the View found for it; only findCachedViewById fills it.
     */
    public LinkedHashMap cachedViews = new LinkedHashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A missing preference means dark. A stored value that matches no case leaves the theme
        // the activity already has.
        String theme = App.AppSession.getPreferences().getString("theme",
                "dark");
        if (theme != null) {

            switch (theme) {
                case "dark":
                    this.setTheme(R.style.AppTheme);
                    break;
                case "light":
                    this.setTheme(R.style.AppLight);
                    break;
                case "blue":
                    this.setTheme(R.style.AppBlue);
                    break;
            }
        }
        // setTheme runs before this call so the chosen style is in place before any view is
        // inflated.
        super.onCreate(savedInstanceState);
        // Added on every creation and removed in onDestroy, so the list holds the activities not
        // yet destroyed.
        App.activities.add(this);

        applyLanguage();
        Locale systemLocale = LanguageSetting.getDefaultLanguage(ThemedActivity.this);
        Locale currentLocale = LanguageSetting.getLanguageWithDefault(ThemedActivity.this, systemLocale);

        // The saved language defaults to the device language. setLanguage runs only when it differs from the
        // current locale and both saved strings are non-null.
        String savedLanguage = App.AppSession.getPreferences().getString("app_language", Locale.getDefault().getLanguage());
        if (!Intrinsics.areEqual(currentLocale.getLanguage(), savedLanguage)) {
            String app_language = App.AppSession.getPreferences().getString("app_language", Locale.getDefault().getLanguage());
            String app_country = App.AppSession.getPreferences().getString("app_country", Locale.getDefault().getCountry());

            if (app_language != null && app_country != null) {
                setLanguage(app_language, app_country);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.activities.remove(this);
    }


    public View findCachedViewById(int id) {

        // On a cache miss the lookup falls back to findViewById. Only views that are found get
        // cached, so an absent id is searched again on each call.
        View view = (View) cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);

            if (view != null) {
                cachedViews.put(id, view);
            }
        }

        return view;
    }

    /** The same cached lookup, under the name Kotlin's synthetic view accessors give it. */
    public View _$_findCachedViewById(int id) {
        return findCachedViewById(id);
    }


    public final void handleErrorResponse(EnhancedResponse error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A finishing activity shows no dialog for any error.
        if (!isFinishing()) {

            String errorResult = error.getResult();
            if(errorResult != null) {
                MessageDialog alert;
                View.OnClickListener listener;
                // Only three result strings get a dialog; any other result, or a null one, does
                // nothing.
                switch (errorResult) {
                    case "minimum_app_version":
                        // Forced update: the second button finishes this activity through
                        // MultiActionClickListener2 case 0.
                        MessageDialog.showWithDefaults(new MessageDialog(this), R.string.dialog_update_title,
                                R.string.dialog_force_update_text,
                                new MultiActionClickListener(0, error, this),
                                new MultiActionClickListener2(0, this), 16);
                        break;

                    case "error_message":
                        alert = new MessageDialog(this);
                        alert.setTitle(getString(R.string.alert));

                        String msg = error.getMessage();
                        // A null message throws here, before the dialog is shown.
                        Intrinsics.checkNotNull(msg);
                        alert.setMessage(msg);

                        listener = new ActionClickListener(alert, 0);
                        alert.setSecondButton(R.string.close_dialog, listener);
                        alert.show();
                        break;

                    case "error_authentication_step":
                        alert = new MessageDialog(this);
                        alert.setTitle(R.string.alert);

                        if (error.getMessage() != null)
                            alert.setMessage(error.getMessage());

                        alert.setFirstButton(R.string.menu_authentication, new PostActionClickListener(0, this));
                        // The close button dismisses this same alert through MenuItemClickListener
                        // case 0. The first button opens authentication through
                        // PostActionClickListener case 0.
                        listener = new MenuItemClickListener( alert, 0);

                        alert.setSecondButton(R.string.close_dialog, listener);

                        alert.show();
                        break;
                }




            }
        }
    }

}
