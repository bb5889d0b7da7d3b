/*
 * Checks MyFirebaseMessagingService with no FCM connection. One test calls onMessageReceived
 * directly with a data-only RemoteMessage and follows the posted notification's tap intent through
 * SplashActivity. The other calls onNewToken and reads the result back from FcmTokenStore. setUp
 * starts StandInServer and swaps the process-wide ProxySelector so only loopback requests go
 * direct. tearDown stops the server, restores the earlier selector and clears FirebaseApp
 * instances so the next test starts without them.
 */
package ir.welrovik.app.android.boster.play.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: the FCM host is not here, so the test hands the service its message and token as the host would. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private StandInServer server;
    /**
     * The selector that was the JVM default before the test. It is restored in tearDown because
     * ProxySelector.setDefault changes it for the whole process.
     */
    private ProxySelector proxies;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // Firebase's own calls (installations, token) must not leave the machine: send them to a closed local port.
        proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "127.0.0.1".equals(uri.getHost()) ? Collections.singletonList(Proxy.NO_PROXY)
                        : Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        ProxySelector.setDefault(proxies);
        // Removes the FirebaseApp that newTokenIsStoredForTheNextStart initializes; initializeApp
        // throws when a default app already exists, so a later run of that test would fail without
        // this.
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void messageBecomesANotificationWhoseTapOpensTheLinkedScreen() throws Exception {
        // A logged-in session, so the splash screen built from the tap intent opens the linked
        // screen rather than the login screen.
        server.logIn("sara", "secret1");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // All content is in the data payload: "notification" holds a JSON string with title, body
        // and click_action, and the id key is expected to be added to the link as a query
        // parameter.
        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com")
                .addData("notification", "{\"title\":\"New follower\",\"body\":\"omid follows you\",\"click_action\":\"boster://app/users\"}")
                .addData("id", "2")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is posted, on the boster_id channel.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New follower", shadowOf(notification).getContentTitle().toString());
        assertEquals("omid follows you", shadowOf(notification).getContentText().toString());
        assertEquals("boster_id", notification.getChannelId());

        // The tap: the link with the message's data as query parameters, opened by the launcher's VIEW filter.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("/users", tap.getData().getPath());
        assertEquals("2", tap.getData().getQueryParameter("id"));
        // The tap intent is fed straight to SplashActivity, which is expected to map the /users
        // path and id=2 to UserDetailsActivity with an "id" extra of "2".
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // peek leaves the intent queued for getNextStartedActivity on the next line.
        assertTrue(StandInServer.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
    }

    @Test
    public void newTokenIsStoredForTheNextStart() {
        // A default FirebaseApp with fixed options is set up before the service is built; tearDown
        // clears it again.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:123456789012:android:0123456789abcdef")
                .setApiKey("AIzaSyA0000000000000000000000000000000")
                .setProjectId("stand-in")
                .setGcmSenderId("123456789012")
                .build());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-42");
        // The token is read back through the store's Kotlin object instance, using the application
        // context.
        assertEquals("token-42", MyFirebaseMessagingService.FcmTokenStore.INSTANCE.getStoredToken(App.Companion.getContext()));
    }
}
