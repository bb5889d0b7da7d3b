/*
 * Checks ApiClient as the app builds it against a local MockWebServer: how a parsed body or an
 * error reaches ApiErrorHandler, and which header and query values each request carries. setUp
 * writes the server URL, credential and language into the app preferences that ApiClient reads,
 * and startApp drives one asynchronous call to its callback. Either callback stores what it got in
 * result and releases the latch, and each test then reads result or the recorded request.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.StartAppResponse;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The network rules every job rests on, through ApiClient as the app builds it. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Each test gets its own server on a new free port, because JUnit builds a fresh test instance
     * per test method.
     */
    private MockWebServer server;
    /**
     * Holds whichever object the callback saw: the parsed StartAppResponse on success or the
     * EnhancedResponse on error, so tests cast it to the type they expect.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    /**
     * Counted down by either callback; a fresh instance per test means the count starts at one in
     * each test.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Counts onApiError calls only, so the 504 test can tell one error callback from a repeated
     * one.
     */
    private final AtomicInteger calls = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free loopback port, which server.url then reports.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // commit() writes synchronously, so the base URL, the credential "token-1" and the
        // language "fa" are stored before the first request is built; the header test reads them
        // back as "Bearer token-1" and lang=fa.
        App.Companion.getPreferences().edit()
                .putString("api_base_url", server.url("/").toString())
                .putString("credential", "token-1")
                .putString("app_language", "fa")
                .commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ApiErrorHandler<StartAppResponse> handler() {
        return new ApiErrorHandler<StartAppResponse>() {
            @Override
            public void onApiSuccess(Response<StartAppResponse> response) {
                result.set(response.body());
                done.countDown();
            }

            @Override
            public void onApiError(EnhancedResponse errorResponse) {
                calls.incrementAndGet();
                result.set(errorResponse);
                done.countDown();
            }
        };
    }

    /**
     * The arguments 131 and 3 come back as the app_version and settings_version query values
     * checked in the header test.
     */
    private void startApp() throws InterruptedException {
        ApiClient.getInstance().getService().startApp(131, 3, null, "device").enqueue(handler());
        // Callbacks are posted to the main looper, as on Android.
        long end = System.currentTimeMillis() + 10_000;
        // Idling the looper runs any posted callback; the short await then returns early once the
        // latch drops, and the loop gives up after 10 seconds.
        while (done.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        // Fails the test when neither callback ran before the deadline.
        assertTrue(done.getCount() == 0);
    }

    @Test
    public void successReachesOnApiSuccessWithTheParsedBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody(
                "{\"active_service\":1,\"settings\":{\"update_url\":\"http://u\",\"settings_version\":4,\"max_upload_size\":\"50\"}}"));
        startApp();
        StartAppResponse body = (StartAppResponse) result.get();
        assertEquals(Integer.valueOf(1), body.getActiveService());
        assertEquals("http://u", body.getSettings().getUpdateUrl());
        assertEquals(Integer.valueOf(4), body.getSettings().getSettingsVersion());
        // The JSON has no user field inside settings, so the parsed user stays null.
        assertNull(body.getSettings().getUser());
    }

    @Test
    public void errorBodyReachesOnApiErrorAsEnhancedResponse() throws Exception {
        // A 422 with a JSON body is delivered to onApiError with its message and update_url fields
        // parsed into EnhancedResponse.
        server.enqueue(new MockResponse().setResponseCode(422).setBody(
                "{\"result\":\"error\",\"message\":\"Wrong username or password\",\"update_url\":\"http://x\"}"));
        startApp();
        EnhancedResponse error = (EnhancedResponse) result.get();
        assertEquals("Wrong username or password", error.getMessage());
        assertEquals("http://x", error.getUpdate_url());
    }

    @Test
    public void gatewayTimeoutPageReachesOnApiErrorOnce() throws Exception {
        // The body is an HTML page rather than JSON, so it checks how an unparseable error body is
        // reported.
        server.enqueue(new MockResponse().setResponseCode(504).setBody("<html><body>504 Gateway Time-out</body></html>"));
        startApp();
        // One more idle after the first callback gives any second, queued error callback a chance
        // to run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.get());
    }

    @Test
    public void credentialAndClientValuesGoOutOnEveryRequest() throws Exception {
        // An empty JSON object is enough; this test looks only at the outgoing request.
        server.enqueue(new MockResponse().setBody("{}"));
        startApp();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("Bearer token-1", request.getHeader("Authorization"));
        HttpUrl url = request.getRequestUrl();
        assertEquals("/app/start", url.encodedPath());
        assertEquals("fa", url.queryParameter("lang"));
        assertEquals("131", url.queryParameter("app_version"));
        assertEquals("3", url.queryParameter("settings_version"));
        // flavor, build_type and package_name are expected to match the build that runs the tests.
        assertEquals("general", url.queryParameter("flavor"));
        assertEquals("release", url.queryParameter("build_type"));
        assertEquals("ir.welrovik.app.android.boster.play", url.queryParameter("package_name"));

        // A new credential (another log-in) goes out on the next request.
        App.Companion.getPreferences().edit().putString("credential", "token-2").commit();
        server.enqueue(new MockResponse().setBody("{}"));
        // execute() runs on the test thread, so no looper idling is needed; the new token must be
        // read when the request is built, not when the client was created.
        ApiClient.getInstance().getService().getUserInfo().execute();
        assertEquals("Bearer token-2", server.takeRequest(5, TimeUnit.SECONDS).getHeader("Authorization"));
    }
}
