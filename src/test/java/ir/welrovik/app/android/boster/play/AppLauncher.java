/*
 * Boots the app under Robolectric as a launcher would, against a server given on the command line,
 * and prints the visible texts of each screen it reaches. launch optionally logs in and stores the
 * token, builds SplashActivity with a main or deep-link intent, and then calls waitForNext. That
 * helper idles the main looper until the splash starts another activity or shows a dialog, and it
 * answers the first-run language sheet when a language is given. launch then builds the next
 * activity from that intent and prints its texts too.
 */
package ir.welrovik.app.android.boster.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.network.ApiClient;

import ir.welrovik.app.android.boster.play.models.responses.LoginResponse;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric the way Android does (App, then the launcher SplashActivity) against a running
 * server and prints the screens it reaches. Not part of the test run; README:
 * mvn -B test -Dtest=AppLauncher [-Dlauncher.server=http://127.0.0.1:8080/] [-Dlauncher.login=user:password]
 * [-Dlauncher.language=en] [-Dlauncher.link=boster://app/lives]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Defaults to a local server on port 8080 when no launcher.server property is given.
        String server = System.getProperty("launcher.server", "http://127.0.0.1:8080/");
        // The server URL must be stored before ApiClient is used below or SplashActivity is built.
        App.preferences.edit().putString("api_base_url", server).commit();
        System.out.println("App: " + App.Companion.getContext().getClass().getName() + ", server " + server);

        String login = System.getProperty("launcher.login");
        if (login != null) {
            // As LoginCallback does after a successful log-in: the token is stored under "credential".
            String[] userPassword = login.split(":", 2);
            // The login property must have the user:password form; the split limit of 2 keeps any
            // later colons as part of the password.
            LoginResponse answer = ApiClient.getInstance().getService()
                    .login(userPassword[0], userPassword[1], null, "launcher", "launcher").execute().body();
            App.preferences.edit().putString("credential", answer.getApiToken()).commit();
            System.out.println("logged in as " + userPassword[0]);
        }
        String language = System.getProperty("launcher.language");

        // ACTION_MAIN without data starts the app the way a launcher tap does; a link property
        // switches to ACTION_VIEW with the parsed URI, as a deep link would.
        Intent start = new Intent(Intent.ACTION_MAIN);
        String link = System.getProperty("launcher.link");
        if (link != null) {
            start = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        // setup() takes the activity through create, start and resume before anything is printed.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        print("started", splash);
        // A null result means the run stops here: a dialog is showing, the language sheet came up
        // with no language given, or 15 seconds passed.
        Intent next = waitForNext(splash, language);
        if (next == null) {
            return;
        }
        // The next activity is built from the started intent's component and given that intent, so
        // its extras reach it; a class that is not an Activity makes asSubclass throw.
        Activity second = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Three seconds of idling let network callbacks fill the screen before its texts are
        // printed.
        idle(3000);
        print("next", second);
    }

    /** Idles the main looper until the activity starts another one (or shows a dialog), choosing the language if asked. */
    private static Intent waitForNext(Activity activity, String language) throws Exception {
        // The 15-second deadline matches the message printed after the loop.
        long end = System.currentTimeMillis() + 15_000;
        // Set once the language is chosen, so the sheet is answered only once and the dialog test
        // below changes from then on.
        boolean chose = false;
        while (System.currentTimeMillis() < end) {
            idle(50);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // reported once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // The sheet is acted on only after its view exists, which is when its texts can be
                // printed.
                if (!chose && f.getView() != null && f instanceof app.dialogs.LanguagePickerSheet) {
                    System.out.println("first run, sheet: " + texts(f.getView()));
                    if (language == null) {
                        return null;
                    }
                    ((app.dialogs.LanguagePickerSheet) f).onItemClick(null, null, "fa".equals(language) ? 1 : 0, 0);
                    System.out.println("chose language " + language);
                    chose = true;
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Before a choice any showing dialog ends the wait; after a choice a showing
            // BottomSheetDialog is ignored and only other dialogs end it.
            if (!chose && dialog != null && dialog.isShowing()
                    || chose && dialog != null && dialog.isShowing() && !(dialog instanceof com.google.android.material.bottomsheet.BottomSheetDialog)) {
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
                return null;
            }
        }
        System.out.println("no next screen within 15 s (is the server running?)");
        return null;
    }

    /**
     * The do-while idles at least once even for a tiny duration; the 10 ms sleeps give background
     * threads time to post their results.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private static void print(String what, Activity activity) {
        System.out.println(what + ": " + activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView()));
    }

    /**
     * An empty or fully hidden tree prints as "[]".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return "[" + out + "]";
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts join in tree order with " | " between them, and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
