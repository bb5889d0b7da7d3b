/*
 * Robolectric tests that drive the live-stream screens against a StandInServer, which is created
 * before each test and stopped after it. Each test logs an account in on that server and builds an
 * activity or service with the intent extras the app would pass. It then clicks views and polls
 * with idleUntil until the screen, or a REST read-back through api(), shows the expected state. A
 * second client acting as another viewer is either a raw OkHttp POST (postAs) or its own Pusher
 * connection, so effects reach the screen under test through the server and not through local
 * calls.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import static ir.welrovik.app.android.boster.play.StandInServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.live.AddLiveFragment;
import app.live.LiveGamesFragment;
import app.live.LivePackagesFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import app.network.RealtimeSettings;
import app.pusher.HttpAuthorizer;
import app.widgets.MessageDialog;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;

import fragments.DonationFragment;

import ir.welrovik.app.android.boster.play.services.LiveScreenService;
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Area E: lives list, watching a live with realtime comments/likes/donations, creating and publishing one. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Created anew in setUp and stopped in tearDown, so no server instance outlives a single test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BosterApi api() {
        // ApiClient's shared service is cast to BosterApi so tests can call endpoints directly and
        // read back what the screens wrote.
        return (BosterApi) ApiClient.getInstance().getService();
    }

    /** Another viewer (as their app would) posts to the live over REST. */
    private void postAs(String user, String password, String path, String... fields) throws Exception {
        // The other account's token comes from the login endpoint and is sent below as a bearer
        // header, so the server sees the post as coming from that account.
        String token = api().login(user, password, null, "test", "test").execute().body().getApiToken();
        FormBody.Builder body = new FormBody.Builder();
        // fields is read as name/value pairs, so ("target_type", "live", "target_id", "1") becomes
        // target_type=live and target_id=1; an odd count makes fields[i + 1] run past the end of
        // the array.
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        // path is appended to server.url as it is, for example "comment". The response is closed
        // unread: callers check the post's effect afterwards by polling the screen.
        new OkHttpClient().newCall(new Request.Builder().url(server.url + path)
                .header("Authorization", "Bearer " + token).post(body.build()).build()).execute().close();
    }

    /**
     * A RecyclerView has no view holders until it is measured and laid out. Measuring with spec 0
     * (UNSPECIFIED, size 0) and laying out in a 1000x2000 box lets
     * findViewHolderForAdapterPosition return the first rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void livesListShowsActiveLivesAndFiltersByTag() throws Exception {
        // setup() runs the activity through create, start and resume; idleUntil then runs the
        // looper until the loading flag clears.
        LivesListActivity all = Robolectric.buildActivity(LivesListActivity.class).setup().get();
        assertTrue(idleUntil(() -> !all.loading));
        assertEquals(1, all.lives.size());
        assertEquals("Ranked games tonight", all.lives.get(0).getTitle());
        RecyclerView rows = all.findViewById(R.id.rcContent);
        layOut(rows);
        // The click goes to layoutMain inside the first row. Robolectric records the intent
        // instead of starting the activity, so getNextStartedActivity reads it back; liveId
        // defaults to 0 here, so a missing extra fails the check.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutMain).performClick();
        Intent watch = shadowOf(all).getNextStartedActivity();
        assertEquals(LiveDetailsActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(1, watch.getIntExtra("liveId", 0));

        // With tagId 1 no live matches, so the first page comes back empty and endReached is
        // already true after it.
        Intent byTag = new Intent(RuntimeEnvironment.getApplication(), LivesListActivity.class).putExtra("tagId", 1);
        LivesListActivity none = Robolectric.buildActivity(LivesListActivity.class, byTag).setup().get();
        assertTrue(idleUntil(() -> !none.loading));
        assertTrue(none.lives.isEmpty());
        assertTrue(none.endReached);
    }

    @Test
    public void watchingLiveSendsCommentLikeAndDonationAndShowsThemInRealtime() throws Exception {
        server.logIn("sara", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailsActivity.class).putExtra("liveId", 1);
        LiveDetailsActivity live = Robolectric.buildActivity(LiveDetailsActivity.class, intent).setup().get();
        TextView title = live.findViewById(R.id.tvTitle);
        assertTrue(idleUntil(() -> "Ranked games tonight".equals(title.getText().toString())));
        // The screen's own client (the disposable field) must be subscribed, and the list must
        // hold its one item, before the second client joins, so the viewer counts below change
        // only because of that client.
        assertTrue(idleUntil(() -> live.disposable.getPresenceChannel("presence-live-1").isSubscribed()));
        assertTrue(idleUntil(() -> live.items.size() == 1));

        // another viewer's app joins the live's presence channel, then leaves
        HttpAuthorizer auth = new HttpAuthorizer(RealtimeSettings.chatAuthUrl());
        // The HttpAuthorizer gets the other account's bearer token, so the server authorizes that
        // account's presence subscription.
        auth.headers.put("Authorization", "Bearer " + api().login("omid", "secret2", null, "test", "test").execute().body().getApiToken());
        // TLS is off, and host, port and key come from RealtimeSettings, so this client reaches
        // the same realtime endpoint the screen uses.
        PusherOptions options = new PusherOptions().setAuthorizer(auth).setHost(RealtimeSettings.host()).setWsPort(RealtimeSettings.wsPort()).setUseTLS(false);
        Pusher viewer = new Pusher(RealtimeSettings.key(), options);
        viewer.connect();
        viewer.subscribePresence("presence-live-1");
        TextView viewers = live.findViewById(R.id.tvViewCount);
        // "2" counts the screen's own member plus this viewer; after disconnect the count must
        // fall back to "1".
        assertTrue(idleUntil(() -> "2".equals(viewers.getText().toString())));
        viewer.disconnect();
        assertTrue(idleUntil(() -> "1".equals(viewers.getText().toString())));

        ((EditText) live.findViewById(R.id.edtComment)).setText("Nice play");
        // The newest comment is expected at index 0, and the input box must be empty after the
        // send.
        live.findViewById(R.id.btnSendComment).performClick();
        assertTrue(idleUntil(() -> !live.comments.isEmpty() && "Nice play".equals(live.comments.get(0).getComment())));
        assertEquals("", ((EditText) live.findViewById(R.id.edtComment)).getText().toString());

        live.findViewById(R.id.chkLike).performClick();
        assertTrue(idleUntil(() -> "1".equals(((TextView) live.findViewById(R.id.tvLike)).getText().toString())));

        // One idle lets the fragment transaction commit, so the DonationFragment is the first
        // fragment. After one imgPlus tap and a submit, tvDonate must read "2".
        live.findViewById(R.id.chkDonate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DonationFragment sheet = (DonationFragment) live.getSupportFragmentManager().getFragments().get(0);
        sheet.requireView().findViewById(R.id.imgPlus).performClick();
        sheet.requireView().findViewById(R.id.btnSubmit).performClick();
        assertTrue(idleUntil(() -> "2".equals(((TextView) live.findViewById(R.id.tvDonate)).getText().toString())));
        // Reading the live back over REST checks that the like and the donation were stored on the
        // server and not only drawn on screen; the counts come back as strings.
        Live kept = api().getLiveDetails(1).execute().body().getLive();
        assertEquals("1", kept.getLikesCount());
        assertEquals("2", kept.getDonatesCount());

        // This comment is posted by another account with no action on this screen, so its arrival
        // at index 0 shows the open screen picks up other users' comments.
        postAs("omid", "secret2", "comment", "target_type", "live", "target_id", "1", "comment", "Go go");
        assertTrue(idleUntil(() -> "Go go".equals(live.comments.get(0).getComment())));
    }

    @Test
    public void creatingCameraLiveChecksTitleAndPackageThenOpensPublisher() throws Exception {
        server.logIn("sara", "secret1");
        AddLiveActivity add = Robolectric.buildActivity(AddLiveActivity.class).setup().get();
        // The test waits until AddLiveFragment fills layoutFragment. Clicking layoutCamera and
        // idling once then puts LiveGamesFragment there.
        assertTrue(idleUntil(() -> add.getSupportFragmentManager().findFragmentById(R.id.layoutFragment) instanceof AddLiveFragment));
        add.findViewById(R.id.layoutCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveGamesFragment games = (LiveGamesFragment) add.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);

        // With no title entered, submit stops at the title check and toasts error_live_title.
        games.requireView().findViewById(R.id.btnSubmit).performClick();
        assertEquals(add.getString(R.string.error_live_title), ShadowToast.getTextOfLatestToast());

        ((CustomEditText) games.requireView().findViewById(R.id.cedtTitle)).setText("Morning stream");
        CustomTagBox tags = games.requireView().findViewById(R.id.tagBox);
        // The tag is typed and confirmed with the tag box's add image, as a user would. The next
        // submit replaces the fragment with LivePackagesFragment.
        tags.tagInput.setText("speedrun");
        tags.addTagImage.performClick();
        games.requireView().findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LivePackagesFragment packages = (LivePackagesFragment) add.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        // With no package chosen, submit toasts error_select_package; clicking the first package
        // row selects it before the second submit.
        packages.requireView().findViewById(R.id.btnSubmit).performClick();
        assertEquals(add.getString(R.string.error_select_package), ShadowToast.getTextOfLatestToast());
        RecyclerView rows = packages.requireView().findViewById(R.id.rcPackages);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        packages.requireView().findViewById(R.id.btnSubmit).performClick();

        // Creating the live is a server round trip, so the test polls with peek, which leaves the
        // intent in place for getNextStartedActivity to take.
        assertTrue(idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null));
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(LiveCameraPublishActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("rtmpUrl").startsWith("rtmp://"));
        // The liveId extra is used to fetch the new live and confirm the title and tag reached the
        // server.
        Live created = api().getLiveDetails(next.getIntExtra("liveId", 0)).execute().body().getLive();
        assertEquals("Morning stream", created.getTitle());
        assertEquals("speedrun", created.getTags().get(0).getTag());
        // Back on the live screen, the running live (a one-hour package) can be continued.
        AddLiveActivity again = Robolectric.buildActivity(AddLiveActivity.class).setup().get();
        assertTrue(idleUntil(() -> again.findViewById(R.id.tvContinueDesc) != null));
        assertEquals(again.getString(R.string.continue_stream_desc, "60"), ((TextView) again.findViewById(R.id.tvContinueDesc)).getText().toString());
    }

    @Test
    public void cameraPublisherResumesLiveAndShowsViewersComments() throws Exception {
        // This account is treated by the server as owner of live 1;
        // resumingAnotherUsersLiveShowsServerMessage uses another account and is refused.
        server.logIn("reza", "secret4");
        // Camera and microphone are granted up front, so the start click does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCameraPublishActivity.class)
                .putExtra("liveId", 1).putExtra("isResume", true);
        LiveCameraPublishActivity publisher = Robolectric.buildActivity(LiveCameraPublishActivity.class, intent).setup().get();
        // Once starting succeeds the start button hides; by then rtmpUrl is set, and the
        // publisher's own client is polled until it joins presence-live-1.
        publisher.findViewById(R.id.btnStartLive).performClick();
        assertTrue(idleUntil(() -> publisher.findViewById(R.id.btnStartLive).getVisibility() == View.GONE));
        assertTrue(publisher.rtmpUrl.startsWith("rtmp://"));
        assertTrue(idleUntil(() -> publisher.getWebSocketClient().getPresenceChannel("presence-live-1").isSubscribed()));

        postAs("sara", "secret1", "comment", "target_type", "live", "target_id", "1", "comment", "Hello streamer");
        assertTrue(idleUntil(() -> !publisher.comments.isEmpty() && "Hello streamer".equals(publisher.comments.get(0).getComment())));

        // No RTMP server here: the stand-in reports each attempt failed; after the retries the start button is back.
        for (int i = 0; i < 11; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connection failed."));
        assertEquals(View.VISIBLE, publisher.findViewById(R.id.btnStartLive).getVisibility());
    }

    @Test
    public void resumingAnotherUsersLiveShowsServerMessage() throws Exception {
        server.logIn("sara", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCameraPublishActivity.class)
                .putExtra("liveId", 1).putExtra("isResume", true);
        LiveCameraPublishActivity publisher = Robolectric.buildActivity(LiveCameraPublishActivity.class, intent).setup().get();
        publisher.findViewById(R.id.btnStartLive).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog));
        assertEquals("This is not your live", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        assertEquals(View.VISIBLE, publisher.findViewById(R.id.btnStartLive).getVisibility());
        assertEquals(null, publisher.getWebSocketClient());
    }

    @Test
    public void screenPublisherStartsOverlayControllerThatShowsComments() throws Exception {
        server.logIn("reza", "secret4");
        // Overlay drawing is reported as allowed, so the activity goes on to start its services.
        // rtmpUrl is passed in the intent, so no live is created here.
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScreenPublishActivity.class)
                .putExtra("liveId", 1).putExtra("isResume", true).putExtra("rtmpUrl", "rtmp://127.0.0.1/live/live1");
        LiveScreenPublishActivity publisher = Robolectric.buildActivity(LiveScreenPublishActivity.class, intent).setup().get();
        Intent controller = null;
        // This drains every recorded service start and keeps the last one aimed at
        // OnScreenControllerService; if none matches, controller stays null.
        for (Intent started; (started = shadowOf(publisher).getNextStartedService()) != null; ) {
            controller = OnScreenControllerService.class.getName().equals(started.getComponent().getClassName()) ? started : controller;
        }
        assertEquals(1, controller.getIntExtra("liveId", 0));
        // Robolectric does not run started services by itself, so the controller is built from the
        // recorded intent and given onStartCommand with flags 0 and startId 1.
        OnScreenControllerService overlay = Robolectric.buildService(OnScreenControllerService.class, controller).create().startCommand(0, 1).get();
        assertTrue(idleUntil(() -> overlay.pusher != null && overlay.pusher.getPresenceChannel("presence-live-1").isSubscribed()));

        postAs("sara", "secret1", "comment", "target_type", "live", "target_id", "1", "comment", "Hi from chat");
        assertTrue(idleUntil(() -> !overlay.comments.isEmpty() && "Hi from chat".equals(overlay.comments.get(0).getComment())));

        // LiveScreenService is built and started by hand as well, so its displayBase can be
        // checked after the stream attempt.
        ServiceController<LiveScreenService> capture = Robolectric.buildService(LiveScreenService.class).create().startCommand(0, 1);
        Button live = publisher.findViewById(R.id.btnLive);
        live.performClick();
        assertEquals(publisher.getString(R.string.stop_live), live.getText().toString());
        // The button text switches to stop_live as soon as it is clicked. Its
        // startActivityForResult uses request code 179, and the test answers RESULT_OK with an
        // empty intent.
        ShadowActivity.IntentForResult ask = shadowOf(publisher).getNextStartedActivityForResult();
        assertEquals(179, ask.requestCode);
        shadowOf(publisher).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
        // No screen capture or RTMP server here: the stand-in display reports the connection failed, the
        // service broadcasts StopStream and the button turns back to "start".
        assertTrue(idleUntil(() -> publisher.getString(R.string.start_live).equals(live.getText().toString())));
        // After the failure, displayBase must report that it is not streaming; destroy() runs the
        // service's onDestroy.
        assertFalse(capture.get().displayBase.isStreaming());
        capture.destroy();
    }
}
