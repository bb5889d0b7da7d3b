/*
 * Drives the home screens, explore, search, notifications, deep links, the web page and the
 * full-screen image under Robolectric against a local test server process that setUp starts. Most
 * tests log a test user in through StandInServer, build an activity, and wait with idleUntil for
 * Retrofit callbacks on the main looper before checking views or the next started intent. The
 * helpers find toolbar buttons, read and consume started intents, build notification rows straight
 * from the adapter, and tell whether a view shows inside such a row. Some tests call the API
 * directly to change or read server state around a click.
 */
package ir.welrovik.app.android.boster.play;

import static ir.welrovik.app.android.boster.play.StandInServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;

import app.adapters.FollowerListAdapter;
import app.dialogs.VideoSourcePickerSheet;
import app.home.HorizontalSectionView;
import app.imageloader.AppUtils;
import app.home.ImageGridView;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.ExplorerFragment;
import app.ui2.HomeFragment;
import app.upload2.MultipartFormBuilder;
import app.widgets.ToolbarImageButton;

import ir.welrovik.app.android.boster.play.models.Notification;
import ir.welrovik.app.android.boster.play.views.activities.FullScreenImageActivity;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.NotificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;
import ir.welrovik.app.android.boster.play.views.activities.WebViewActivity;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromYoutubeActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gotev.uploadservice.UploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area A jobs against the stand-in server: home feed, explore, search, notifications, in-app links, web page, full-screen image. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * A new server process starts before each test and is destroyed after it; its constructor also
     * points the app preferences at it.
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

    /**
     * Buttons are returned in toolbar child order, which is the order the toolbar test relies on
     * when it indexes the list.
     */
    private static List<ToolbarImageButton> toolbarButtons(View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        List<ToolbarImageButton> buttons = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ToolbarImageButton) {
                buttons.add((ToolbarImageButton) toolbar.getChildAt(i));
            }
        }
        return buttons;
    }

    /**
     * Consumes the next started intent, so each call reports a start at most once; null means
     * nothing was started since the last read.
     */
    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeFeedListsPostsAndSortReloads() throws Exception {
        server.logIn("sara", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        // loading turns false when the first page has arrived, so the adapter count below reflects
        // the server's answer.
        assertTrue(idleUntil(() -> !home.loading));
        ListView list = home.getView().findViewById(R.id.lstContent);
        assertEquals(3, list.getAdapter().getCount());
        // With no upload running, the upload banner stays gone.
        assertEquals(View.GONE, home.getView().findViewById(R.id.layoutUpload).getVisibility());
        // The toolbar icon must be the drawable that the theme's ic_notification_new attribute
        // points to; -1 is only the fallback when the attribute is unset.
        TypedArray unseen = main.getTheme().obtainStyledAttributes(new int[]{R.attr.ic_notification_new});
        assertEquals(unseen.getResourceId(0, -1), shadowOf(home.imgToolbarNotification.getDrawable()).getCreatedFromResId());

        // Choosing another sort starts a new load, so the test waits for loading to end again.
        home.getView().findViewById(R.id.layoutSortMostViewd).performClick();
        assertTrue(idleUntil(() -> !home.loading));
        List<Integer> ids = new ArrayList<>();
        home.getPosts().forEach(post -> ids.add(post.getId()));
        assertEquals(Arrays.asList(1, 2, 3), ids);
        // The underline follows the chosen sort: shown under most-viewed and made invisible, not
        // gone, under latest.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.viewSortMostViewd).getVisibility());
        assertEquals(View.INVISIBLE, home.getView().findViewById(R.id.viewSortLatest).getVisibility());

        // Asking for the next page with nothing more on the server sets reachedEnd and adds no
        // posts, so the count stays three.
        home.loadPosts(false);
        assertTrue(idleUntil(() -> home.reachedEnd));
        assertEquals(3, home.getPosts().size());
    }

    @Test
    public void homeToolbarOpensProfileSearchNotificationsChatsAndTheVideoSheet() throws Exception {
        server.logIn("sara", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        List<ToolbarImageButton> buttons = toolbarButtons(home.getView());
        // Index i of this array is the activity that toolbar button i must start; null means the
        // second button starts none.
        Class<?>[] opened = {ProfileActivity.class, null, SearchActivity.class, NotificationActivity.class, ChatsListActivity.class};
        for (int i = 0; i < opened.length; i++) {
            buttons.get(i).performClick();
            assertEquals(opened[i] == null ? null : opened[i].getName(), started(main));
        }
        // The ads screen as Home opens it (no reward extra) shows no "null coins".
        buttons.get(opened.length).performClick();
        Intent adsScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(GoogleAdsActivity.class.getName(), adsScreen.getComponent().getClassName());
        // The ads screen is built from the intent exactly as Home made it, with no reward extra.
        GoogleAdsActivity ads = Robolectric.buildActivity(GoogleAdsActivity.class, adsScreen).setup().get();
        assertEquals("", ((TextView) ads.findViewById(R.id.tvRewardCoins)).getText().toString());
        // Idling lets the pending child fragment transaction commit, so the sheet can be found
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // Expects the video source sheet to be the first child fragment of Home.
        VideoSourcePickerSheet sheet = (VideoSourcePickerSheet) home.getChildFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.btnVideoYoutube).performClick();
        assertEquals(AddVideoFromYoutubeActivity.class.getName(), started(main));
    }

    @Test
    public void homeUploadBannerFollowsTheUploadUntilItIsStopped() throws Exception {
        server.logIn("sara", "secret1");
        File video = File.createTempFile("video", ".mp4");
        video.deleteOnExit();
        // The socket is bound but never accepted, so the upload connects and then stalls, and the
        // banner has a running upload to show.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
             RandomAccessFile file = new RandomAccessFile(video, "rw")) {
            // 32 << 20 is 33,554,432 bytes; setLength just sizes the file, with no data written.
            file.setLength(32 << 20);
            MultipartFormBuilder upload = new MultipartFormBuilder(RuntimeEnvironment.getApplication());
            upload.serverUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/post";
            upload.addFormFile(video.getPath(), "video", video.getName());
            upload.startUpload();

            // The activity is built after the upload has started, so Home finds it already running
            // on its first layout.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment).getView();
            assertEquals(View.VISIBLE, root.findViewById(R.id.layoutUpload).getVisibility());
            root.findViewById(R.id.imgCancel).performClick();
            // Cancel must hide the banner and leave UploadService with no tasks.
            assertTrue(idleUntil(() -> root.findViewById(R.id.layoutUpload).getVisibility() == View.GONE));
            assertTrue(UploadService.getTaskList().isEmpty());
        }
    }

    @Test
    public void exploreShowsSectionsAndMoreOpensTheLinkedScreen() throws Exception {
        server.logIn("sara", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ExplorerFragment explorer = (ExplorerFragment) main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        // adapter_explore is set only once the explore data has arrived.
        assertTrue(idleUntil(() -> explorer.adapter_explore != null));
        List<View> sections = explorer.adapter_explore.viewList;
        assertEquals(7, sections.size());
        // Section 2 is expected to be the "New videos" row holding three items.
        HorizontalSectionView videos = (HorizontalSectionView) sections.get(2);
        assertEquals("New videos", ((TextView) videos.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(3, ((RecyclerView) videos.findViewById(R.id.rcItems)).getAdapter().getItemCount());
        videos.findViewById(R.id.btnMore).performClick();
        assertEquals(PostsListActivity.class.getName(), started(main));

        // Section 1 is a grid whose first child is a TableRow; its first cell must open the
        // competitions list.
        TableRow grid = (TableRow) ((ImageGridView) sections.get(1)).getChildAt(0);
        grid.getChildAt(0).performClick();
        assertEquals(CompetitionsListActivity.class.getName(), started(main));
    }

    @Test
    public void searchShowsTheCheckedTypeOrTheEmptyState() throws Exception {
        server.logIn("sara", "secret1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The user type is checked first, then the query is submitted, so the search runs for
        // users.
        search.findViewById(R.id.radioUser).performClick();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("reza", true);
        ListView list = search.findViewById(R.id.lstContent);
        assertTrue(idleUntil(() -> list.getAdapter() instanceof FollowerListAdapter));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, search.emptyState.view.getVisibility());

        // Switching the checked type searches again, and the tag search is expected to show the
        // empty state.
        search.findViewById(R.id.radioTag).performClick();
        assertTrue(idleUntil(() -> search.emptyState.view.getVisibility() == View.VISIBLE));
    }

    @Test
    public void searchRefusesAShortQuery() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("re", true);
        assertEquals(search.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
    }

    private NotificationActivity openNotifications() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertTrue(idleUntil(() -> !activity.loading));
        return activity;
    }

    /**
     * The row is built straight from the adapter with no recycled view, so it is a detached copy
     * that click handlers still act on.
     */
    private View row(NotificationActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lstContent);
        return activity.adapter.getView(position, null, list);
    }

    /** Whether the view shows in its row: it and each group up to the row are visible. */
    private static boolean shownIn(View row, int id) {
        // Walks from the view up through its parents to the row; any hidden or gone step hides it.
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return row.getVisibility() == View.VISIBLE;
    }

    @Test
    public void notificationInvitationIsAcceptedAndKept() throws Exception {
        server.logIn("omid", "secret2");
        NotificationActivity activity = openNotifications();
        // This user has a single notification, an invitation whose title and accept button are
        // shown.
        assertEquals(1, activity.notifications.size());
        View row = row(activity, 0);
        assertTrue(shownIn(row, R.id.tvTitle));
        assertEquals("Night Owls", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(shownIn(row, R.id.btnAccept));
        row.findViewById(R.id.btnAccept).performClick();
        assertTrue(idleUntil(() -> activity.getString(R.string.done).equals(ShadowToast.getTextOfLatestToast())));
        // After acceptance both answer buttons are hidden in the row.
        assertTrue(!shownIn(row, R.id.btnAccept) && !shownIn(row, R.id.btnReject));

        // Reading page 0 again from the server checks that the acceptance was stored there, not
        // only shown.
        BosterApi api = (BosterApi) ApiClient.getInstance().getService();
        Notification kept = api.getNotifications(0).execute().body().getNotifications().get(0);
        assertEquals("accepted", kept.getNotifData().getStatus());
    }

    @Test
    public void notificationAnsweredElsewhereShowsTheServersMessage() throws Exception {
        server.logIn("omid", "secret2");
        NotificationActivity activity = openNotifications();
        View row = row(activity, 0);
        BosterApi api = (BosterApi) ApiClient.getInstance().getService();
        // Answering through the API first makes the app's own click meet an invitation already
        // answered.
        api.clanInvitationOperation("reject", activity.notifications.get(0).getId()).execute();
        row.findViewById(R.id.btnReject).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Already answered", ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        // After the server refuses, the answer buttons stay visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layoutButtons).getVisibility());
    }

    @Test
    public void socialNotificationOpensItsLink() throws Exception {
        server.logIn("sara", "secret1");
        NotificationActivity activity = openNotifications();
        View row = row(activity, 0);
        // This user's first notification is a social one: its text shows and it has no accept
        // button.
        assertTrue(shownIn(row, R.id.tvText) && !shownIn(row, R.id.btnAccept));
        row.findViewById(R.id.layoutMain).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The user id reaches the details screen as a string extra.
        assertEquals("4", next.getStringExtra("id"));
    }

    @Test
    public void deepLinkOpensItsScreenWithTheQueryAsExtras() throws Exception {
        server.logIn("sara", "secret1");
        // The link's query values become string extras of the screen that the splash opens.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("boster://app/users?id=4"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertTrue(idleUntil(() -> splash.isFinishing()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("id"));

        UserDetailsActivity user = Robolectric.buildActivity(UserDetailsActivity.class, next).setup().get();
        TextView name = user.findViewById(R.id.tvName);
        // The details screen loads the user and fills the name field once the answer arrives.
        assertTrue(idleUntil(() -> "Reza".contentEquals(name.getText())));
    }

    @Test
    public void shareLinkSendsTheAppFileAsAContentUri() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", server.url + "page")).setup().get();
        AppUtils.openLink(web, "share");
        Intent send = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void fullScreenImageShowsTheImageExtraAndCloses() throws Exception {
        File png = File.createTempFile("image", ".png");
        png.deleteOnExit();
        // A 4 by 4 bitmap saved as PNG gives the activity a real image file to decode from its
        // path.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("image", png.getPath());
        FullScreenImageActivity activity = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        PhotoView image = activity.findViewById(R.id.img);
        assertTrue(idleUntil(() -> image.getDrawable() != null));
        activity.findViewById(R.id.imgClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageLoadsTheUrlExtra() throws Exception {
        Intent intent = new Intent().putExtra("url", server.url + "page");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(server.url + "page", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
