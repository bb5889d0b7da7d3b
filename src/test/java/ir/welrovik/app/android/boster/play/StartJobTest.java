/*
 * Runs the app's start sequence against a local MockWebServer under Robolectric. Each test sets
 * the answer for the app/start request, builds SplashActivity, and then reads which activity it
 * started, which dialog it showed and what it stored in App.preferences. setUp points the
 * api_base_url preference at the server and marks the language as chosen. The dispatcher keeps the
 * last app/start request so tests can check its query parameters and headers. waitForNext brings
 * the asynchronous answer back to the test thread by idling the main looper until the splash
 * screen moves on, and the last test covers only MainActivity's back handling.
 */
package ir.welrovik.app.android.boster.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.dialogs.LanguagePickerSheet;

import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.LoginActivity;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start job: App, then SplashActivity asks app/start and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * JSON for a user whose id 7 and shop_id 3 come back as the stored userId and shop id in the
     * credential test; settings() splices it in unquoted.
     */
    private static final String USER = "{\"id\":7,\"username\":\"sara\",\"image\":\"u.png\",\"shop_id\":3}";

    private MockWebServer server;
    /**
     * Both fields are written on MockWebServer's dispatch thread and read on the test thread, so
     * they are volatile. startAnswer must be set before the splash screen is built, and
     * startRequest stays null until app/start is requested.
     */
    private volatile MockResponse startAnswer;
    private volatile RecordedRequest startRequest;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the encoded path is compared, so query parameters such as app_version and
                // lang don't affect the match; every other path gets a 404 with an error body.
                if (request.getRequestUrl().encodedPath().equals("/app/start")) {
                    startRequest = request;
                    return startAnswer;
                }
                return new MockResponse().setResponseCode(404).setBody("{\"result\":\"error\",\"message\":\"none\"}");
            }
        });
        // Port 0 lets the system pick a free port, which server.url then reflects.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // commit writes synchronously, so both values are in place before any activity reads them.
        // languageSet true skips the language picker for every test except
        // firstRunAsksTheLanguageAndSendsIt, which sets it back to false.
        App.preferences.edit().putString("api_base_url", server.url("/").toString()).putBoolean("languageSet", true).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Both arguments are inserted as raw JSON, so callers pass "null" or an already quoted string;
     * settings("null", "null") yields "user":null,"update_url":null. max_upload_size is sent as
     * the string "80", which the app is expected to store as the int 80.
     */
    private static MockResponse settings(String user, String updateUrl) {
        return new MockResponse().setBody("{\"active_service\":1,\"settings\":{\"user\":" + user + ",\"update_url\":"
                + updateUrl + ",\"settings_version\":5,\"max_upload_size\":\"80\"}}");
    }

    /** Idles the main looper (Retrofit posts its callbacks there) until the splash screen moves on or shows a dialog. */
    private static Intent waitForNext(SplashActivity splash) throws InterruptedException {
        // Ten-second deadline. On timeout the method returns null, the same result as when a
        // dialog appeared without an activity start, so callers that assert null then check the
        // dialog themselves.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off Robolectric's queue, so a test can get
            // it from here only once.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null || ShadowDialog.getLatestDialog() != null) {
                return next;
            }
            // The pause gives the mock server's thread time to answer between idle passes.
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void withoutCredentialOpensLogin() throws Exception {
        startAnswer = settings("null", "null");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForNext(splash);
        // No credential is stored and the answer has a null user, so the splash screen goes to
        // login and finishes itself.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The app reports its version as a query parameter on app/start.
        assertEquals("131", startRequest.getRequestUrl().queryParameter("app_version"));
    }

    @Test
    public void withCredentialStoresUserAndOpensMainWithFiveTabs() throws Exception {
        // The stored credential is expected back as a Bearer Authorization header on app/start.
        App.preferences.edit().putString("credential", "t1").commit();
        startAnswer = settings(USER, "null");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForNext(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Bearer t1", startRequest.getHeader("Authorization"));
        // Values from USER and settings(): id 7 becomes userId, max_upload_size "80" becomes the
        // int 80, settings_version 5 becomes settingsVersion, and shop_id 3 becomes the shop id.
        assertEquals(7, App.preferences.getInt("userId", 0));
        assertEquals(80, App.preferences.getInt("max_upload_size", 0));
        assertEquals(5, App.preferences.getInt("settingsVersion", 0));
        assertEquals(Integer.valueOf(3), App.ShopPreferences.getShopId());

        // The intent the splash screen started is replayed to build MainActivity, and the looper
        // is idled so its tabs and first fragment are in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment));
    }

    @Test
    public void updateUrlShowsTheUpdateDialogInsteadOfMovingOn() throws Exception {
        // A non-null update_url makes the splash screen show the update dialog and start nothing,
        // so waitForNext returns null.
        startAnswer = settings(USER, "\"http://127.0.0.1/app.apk\"");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(waitForNext(splash));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.dialog_update_title), ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void errorAnswerIsShownThroughHandleErrorResponse() throws Exception {
        // A 422 whose result is error_message; its message text is expected in the dialog's
        // txtMessage.
        startAnswer = new MockResponse().setResponseCode(422).setBody("{\"result\":\"error_message\",\"message\":\"Service closed\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(waitForNext(splash));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Service closed", ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        // Only its Close button shows.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnFirst).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnSecond).getVisibility());
    }

    @Test
    public void firstRunAsksTheLanguageAndSendsIt() throws Exception {
        App.preferences.edit().putBoolean("languageSet", false).commit();
        startAnswer = settings("null", "null");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One idle pass shows the picker, and no app/start request has gone out before a language
        // is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startRequest);
        LanguagePickerSheet sheet = (LanguagePickerSheet) splash.getSupportFragmentManager().getFragments().get(0);
        // Position 1 is the item the assertions below tie to "fa".
        sheet.onItemClick(null, null, 1, 0);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // hand it to LoginActivity below.
        assertTrue(StandInServer.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(App.preferences.getBoolean("languageSet", false));
        assertEquals("fa", App.preferences.getString("app_language", null));
        // The chosen language reaches the server as the lang query parameter.
        assertEquals("fa", startRequest.getRequestUrl().queryParameter("lang"));
        // The login screen opens in Persian: its button reads in Persian and its empty form is refused in Persian.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals("ورود", ((TextView) login.findViewById(R.id.btnLogin)).getText().toString());
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("کد کشور را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(View.LAYOUT_DIRECTION_RTL, login.getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void backOnTheHomeTabAsksForARatingThenExitsOnASecondPress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With "rated" unset, the first back press opens the exit dialog and the activity stays
        // open.
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_exit_title), ((TextView) rate.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(!main.isFinishing());

        // Once rated, back presses take the press-again toast path instead of the dialog.
        App.preferences.edit().putBoolean("rated", true).commit();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        // ResetFlagTask closes the window after 2 s: the next press asks again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        main.onBackPressed();
        assertTrue(!main.isFinishing());
        // This press lands inside the window the previous press opened, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
