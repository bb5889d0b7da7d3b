/*
 * Robolectric tests for the video-post screens, each against a fresh StandInServer. They cover
 * posting a phone video or a video link, watching a post with its advertise and promotion,
 * donating, liking, commenting and replying, and a user's post list with edit, promote and delete.
 * Helpers open activities with given extras, fill forms, pick items from sheets and popup menus,
 * and read dialogs, toasts and notifications. After each action a test either polls with
 * StandInServer.idleUntil or advances the main looper's virtual clock. It then checks the result
 * on screen and by reading the server back through ApiClient's service (postsOf, details,
 * comments).
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.dialogs.CategoryModalFragment;
import app.dialogs.VideoSourcePickerSheet;
import app.network.ApiClient;
import app.ui2.HomeFragment;
import app.widgets.ReportDialog;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.responses.PostDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import ir.welrovik.app.android.boster.play.views.customs.CustomPlayer;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Area D: video posts from the phone or a YouTube link, watching, liking, commenting, lists, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    /**
     * Created anew before every test and stopped after it.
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

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes the given intent and returns it, so an intent recorded from another
        // screen keeps its extras while being aimed at type; setup() then runs the activity to
        // resumed.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static List<Post> postsOf(int userId) throws Exception {
        // Only the user id filter is set; the other arguments are passed as 0 or null.
        return ApiClient.getInstance().getService().getPosts(0, 0, null, userId, null, null, null).execute().body().getPosts();
    }

    /**
     * The view must be a CustomEditText; any other view type fails the cast.
     */
    private static void type(Activity a, int id, String text) {
        ((CustomEditText) a.findViewById(id)).setText(text);
    }

    /** Clicks btnSelectCategory and picks the named category from the sheet GET category fills. */
    private static void pickCategory(Activity a, String name) throws Exception {
        a.findViewById(R.id.btnSelectCategory).performClick();
        // One idle commits the sheet, which is taken to be the activity's first fragment. Its list
        // fills from the server, so the test polls until it has rows.
        shadowOf(Looper.getMainLooper()).idle();
        CategoryModalFragment sheet = (CategoryModalFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
        ListView list = sheet.requireView().findViewById(R.id.lstContent);
        assertTrue(StandInServer.idleUntil(() -> list.getCount() > 0));
        // Every row whose Category name matches is clicked; performItemClick gets a freshly built
        // row view and the position as both position and id.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((Category) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    /** Logged in, MainActivity's Home tab: its toolbar button opens the source picker sheet; one of its buttons is clicked. */
    private static Intent fromHomePicker(int button) {
        // After one idle the Home tab's fragment is found by type among MainActivity's fragments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        ViewGroup toolbar = home.requireView().findViewById(R.id.toolbar);
        // The wanted toolbar button is recognized by its click listener being an
        // ActionClickListener2 and not by id; every child with such a listener is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (shadowOf(toolbar.getChildAt(i)).getOnClickListener() instanceof app.callbacks.ActionClickListener2) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The picker sheet lives in HomeFragment's child fragment manager. Clicking the given
        // button records the activity MainActivity would start, and that intent is returned for
        // open() to launch.
        VideoSourcePickerSheet sheet = (VideoSourcePickerSheet) home.getChildFragmentManager().getFragments().get(0);
        sheet.requireView().findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Picks a small video file as the system picker would hand it back, and fills the form. */
    private static void fillPhoneForm(AddVideoFromPhoneActivity screen, String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screen.findViewById(R.id.layoutVideo).performClick();
        // Tapping layoutVideo starts a chooser for a result; the test answers it with a file URI
        // to a 4096-byte file in the cache dir, after which videoFile must be set.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File video = new File(app.getCacheDir(), "picked.mp4");
        Files.write(video.toPath(), new byte[4096]);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertNotNull(screen.videoFile);
        // 1920x1080 at 10 Mbit/s: VideoCompressTask compresses it (the stand-in copies it) before the upload.
        DataSource source = DataSource.toDataSource(screen.videoFile.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "10000000");
        // Title, description, one tag and the Gameplay category are the fields the submit checks
        // need.
        type(screen, R.id.cedtTitle, title);
        type(screen, R.id.cedtDescription, "1v4 on the last round");
        addTag(screen, "clutch");
        pickCategory(screen, "Gameplay");
    }

    /** The title of the upload's notification, built from App's notification config. */
    private static String uploadNotification() {
        // Returns the title of the last notification the manager holds, which is the upload's
        // latest state; if nothing was posted, get(-1) throws.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shown.get(shown.size() - 1).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** The message of the alert the screen shows next (the loading dialog has none). */
    private static String shownDialogMessage() throws Exception {
        // Dialogs without an android.R.id.message view, such as the loading dialog, are skipped by
        // the wait.
        assertTrue(StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void addTag(Activity a, String tag) {
        CustomTagBox box = a.findViewById(R.id.tagBox);
        box.tagInput.setText(tag);
        box.addTagImage.performClick();
    }

    /** Clicks the item with this title in the popup menu just shown. */
    private static void chooseMenuItem(String title) {
        // The popup's content view is searched for its ListView, and each item whose MenuItem
        // title matches is clicked.
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getCount(); i++) {
            if (title.contentEquals(((MenuItem) items.getAdapter().getItem(i)).getTitle())) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
    }

    /**
     * Depth-first search for the first ListView under view. The loop test stops at once for a view
     * that is not a ViewGroup, and null is returned when none is found.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void postAVideoFromThePhone() throws Exception {
        // The third argument matches the id passed to postsOf below to find this account's posts.
        server.logIn("sara", "secret1", 1);
        Intent intent = fromHomePicker(R.id.btnVideoPhone);
        AddVideoFromPhoneActivity screen = open(AddVideoFromPhoneActivity.class, intent);
        fillPhoneForm(screen, "My clutch");
        // The thumbnail tap must start the crop activity with the screen's cropRequestCode; no
        // result is sent back.
        screen.findViewById(R.id.layoutTumbnail).performClick();
        assertEquals(screen.cropRequestCode, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        // Submitting leads to the success alert, an "Upload completed successfully" notification
        // and cachedFile2.mp4 in the cache dir.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(screen.getString(R.string.video_uploaded_message), shownDialogMessage());
        assertTrue(uploadNotification().startsWith("Upload completed successfully"));
        assertTrue(new File(screen.getCacheDir(), "cachedFile2.mp4").exists());
        // findFirst().get() throws if no post with this title was created for user 1.
        Post post = postsOf(1).stream().filter(p -> "My clutch".equals(p.getTitle())).findFirst().get();
        assertEquals("1v4 on the last round", post.getDesc());
        assertEquals("clutch", post.getTags().get(0).getTag());
        // Watching it: an uploaded file plays in the app's player.
        PostDetailsActivity watch = open(PostDetailsActivity.class, new Intent().putExtra("postId", post.getId()));
        assertTrue(StandInServer.idleUntil(() -> watch.findViewById(R.id.player).getVisibility() == View.VISIBLE));
        // The view is recorded (POST post/view) after 50 progress updates of the player.
        CustomPlayer player = watch.findViewById(R.id.player);
        // 50 progress steps, 1 through 50, fire the player's updates; viewsCount is then polled on
        // the server until it reaches 1.
        for (int i = 1; i <= 50; i++) {
            player.progressBar.setProgress(i);
        }
        assertTrue(StandInServer.idleUntil(() -> details(post.getId()).getPost().getViewsCount() == 1));

        // Promoted for views (as AddPromotionActivity sends it, a watch length of 60): another user who watches that
        // long, opening it as the promotion tab does, earns the coin.
        ApiClient.getInstance().getService().createPromotion("view", String.valueOf(post.getId()), 60, "1", "10").execute();
        server.logIn("omid", "secret2", 2);
        PostDetailsActivity promoted = open(PostDetailsActivity.class, new Intent().putExtra("postId", post.getId())
                .putExtra("forPromotion", "view").putExtra("promotionAmount", "60"));
        // 6 s of virtual time outlast the advertise's 5-second display, after which the player
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the advertise first (1 coin for watching it)
        assertTrue(StandInServer.idleUntil(() -> promoted.findViewById(R.id.player).getVisibility() == View.VISIBLE));
        CustomPlayer promotedPlayer = promoted.findViewById(R.id.player);
        // 60 progress steps match the promotion length of 60, after which the toast reports 1.0
        // coin earned.
        for (int i = 1; i <= 60; i++) {
            promotedPlayer.progressBar.setProgress(i);
        }
        assertTrue(StandInServer.idleUntil(() -> "You earned 1.0 coins".equals(ShadowToast.getTextOfLatestToast())));
        // This is the balance the server reports after the advertise coin and the promotion coin;
        // coins is a double, so it is compared with a tolerance of 0.01.
        assertEquals(42.0, ApiClient.getInstance().getService().getUserInfo().execute().body().getUser().getCoins(), 0.01);
    }

    @Test
    public void aRefusedUploadIsReported() throws Exception {
        server.logIn("sara", "secret1", 1);
        AddVideoFromPhoneActivity screen = open(AddVideoFromPhoneActivity.class, new Intent());
        fillPhoneForm(screen, "Not mine");
        // The form is filled first, then the stored credential is overwritten. So the screen sends
        // a credential the server refuses, and the upload ends with upload_failed and an "Error
        // during upload" notification.
        App.preferences.edit().putString("credential", "expired").commit();
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(screen.getString(R.string.upload_failed), shownDialogMessage());
        assertEquals("Error during upload", uploadNotification());
    }

    @Test
    public void phoneFormChecksCategoryThenFileAndTheSizeLimit() throws Exception {
        server.logIn("sara", "secret1", 1);
        AddVideoFromPhoneActivity screen = open(AddVideoFromPhoneActivity.class, new Intent());
        type(screen, R.id.cedtTitle, "t");
        type(screen, R.id.cedtDescription, "d");
        // Checks run in order: category first, then the file, each with its own toast.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(screen.getString(R.string.error_video_category), toast());
        pickCategory(screen, "Gameplay");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(screen.getString(R.string.error_video_file), toast());

        // With max_upload_size at 1, a file of 2 * 1048576 + 10 = 2,097,162 bytes is over the
        // limit. uploadVideo is called directly, and the alert is formatted with the limit 1 and
        // the size 2L, the whole megabytes of the file.
        App.preferences.edit().putInt("max_upload_size", 1).commit();
        File big = new File(screen.getCacheDir(), "big.mp4");
        Files.write(big.toPath(), new byte[2 * 1048576 + 10]);
        screen.uploadVideo(big, "t", "d", new java.util.ArrayList<>(), 3);
        TextView sizeAlert = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
        assertEquals(screen.getString(R.string.alert_video_size_message, 1, 2L), sizeAlert.getText().toString());
    }

    @Test
    public void postAYoutubeLink() throws Exception {
        server.logIn("omid", "secret2", 2);
        AddVideoFromYoutubeActivity screen = open(AddVideoFromYoutubeActivity.class, fromHomePicker(R.id.btnVideoYoutube));
        type(screen, R.id.cedtTitle, "Ranked highlights");
        type(screen, R.id.cedtDescription, "best of the week");
        pickCategory(screen, "Gameplay");
        // Without a URL, submit toasts the missing-link error; once edtUrl is set, the post is
        // stored with type "youtube" and the link as its direct link.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(screen.getString(R.string.error_video_youtube_link), toast());
        ((EditText) screen.findViewById(R.id.edtUrl)).setText("https://youtu.be/abc123");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(screen.getString(R.string.video_uploaded_message_youtube), shownDialogMessage());
        Post post = postsOf(2).stream().filter(p -> "Ranked highlights".equals(p.getTitle())).findFirst().get();
        assertEquals("youtube", post.getType());
        assertEquals("https://youtu.be/abc123", post.getDirectLink());
        // Watching it: the post's HTML (the embed frame) goes to the web view.
        PostDetailsActivity watch = open(PostDetailsActivity.class, new Intent().putExtra("postId", post.getId()));
        // The web view must become visible and receive HTML through loadData that contains the
        // embed path built from the link's id.
        assertTrue(StandInServer.idleUntil(() -> watch.findViewById(R.id.webview).getVisibility() == View.VISIBLE));
        assertTrue(shadowOf((android.webkit.WebView) watch.findViewById(R.id.webview)).getLastLoadData().data.contains("youtube.com/embed/abc123"));
    }

    @Test
    public void watchAPostLikeAndComment() throws Exception {
        server.logIn("nika", "secret3", 3);
        PostDetailsActivity screen = open(PostDetailsActivity.class, new Intent().putExtra("postId", 1));
        TextView title = screen.findViewById(R.id.tvTitle);
        assertTrue(StandInServer.idleUntil(() -> "Last-minute winner".contentEquals(title.getText())));
        // The in-feed advertise shows for its display time (5 s), then is reported watched and the post is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgAd).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.player).getVisibility());
        assertEquals("2 Followers", screen.tvFollowers.getText().toString());
        assertTrue(StandInServer.idleUntil(() -> details(1).getAdvertise() == null));
        // Donating sends 1 coin once; a second tap is refused.
        screen.layoutDonate.performClick();
        assertTrue(StandInServer.idleUntil(() -> screen.imgDonated.getVisibility() == View.VISIBLE));
        assertEquals(Integer.valueOf(1), details(1).getDonated());
        screen.layoutDonate.performClick();
        assertEquals(screen.getString(R.string.error_donated), toast());
        screen.findViewById(R.id.imgReport).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReportDialog);
        CheckBox like = screen.findViewById(R.id.chkLike);
        // Three likers are expected after this like; exceptions in the poll count as false, so the
        // wait retries.
        like.performClick();
        assertTrue(StandInServer.idleUntil(() -> {
            try {
                return ApiClient.getInstance().getService().getLikeDetails(1).execute().body().getUsers().size() == 3;
            } catch (Exception e) {
                return false;
            }
        }));
        ((EditText) screen.findViewById(R.id.edtComment)).setText("Great finish");
        screen.findViewById(R.id.btnSendComment).performClick();
        assertTrue(StandInServer.idleUntil(() -> comments(1).stream().anyMatch(c -> "Great finish".equals(c.getComment()))));
    }

    @Test
    public void replyToACommentThenDeleteIt() throws Exception {
        server.logIn("sara", "secret1", 1);
        // As the /videos deep link opens it: the id as a string extra.
        PostDetailsActivity screen = open(PostDetailsActivity.class, new Intent().putExtra("id", "1"));
        // commentAdapter stays null until the comments load, so the null check comes before
        // getCount.
        assertTrue(StandInServer.idleUntil(() -> screen.commentAdapter != null && screen.commentAdapter.getCount() > 0));
        ListView list = screen.findViewById(R.id.lstComments);
        // getView builds a row from the adapter directly, which needs no layout pass of the
        // ListView.
        View row = screen.commentAdapter.getView(0, null, list);
        assertEquals("What a goal!", ((TextView) row.findViewById(R.id.tvComment)).getText().toString());
        // Tapping tvReply opens a reply box filled with an @-mention of the comment's author
        // followed by a space.
        row.findViewById(R.id.tvReply).performClick();
        EditText reply = row.findViewById(R.id.layoutReplies).findViewById(R.id.edtComment);
        assertEquals("@sara ", reply.getText().toString());
        reply.append("thanks");
        row.findViewById(R.id.layoutReplies).findViewById(R.id.btnSendComment).performClick();
        assertTrue(StandInServer.idleUntil(() -> comments(1).get(0).getReplies().stream().anyMatch(c -> "@sara thanks".equals(c.getComment()))));
        // The reply shows under the comment, after the sent box; a second reply opens a new box, filled in.
        ViewGroup replies = row.findViewById(R.id.layoutReplies);
        // layoutReplies holds the sent box at 0 and the new reply at 1; a second tvReply tap adds
        // a fresh, prefilled box at index 2.
        assertTrue(StandInServer.idleUntil(() -> replies.getChildCount() == 2));
        View replyRow = replies.getChildAt(1);
        assertEquals("@sara thanks", ((TextView) replyRow.findViewById(R.id.tvComment)).getText().toString());
        row.findViewById(R.id.tvReply).performClick();
        assertEquals("@sara ", ((EditText) replies.getChildAt(2).findViewById(R.id.edtComment)).getText().toString());
        // Deleting the reply from its own row.
        replyRow.findViewById(R.id.imgRemove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertTrue(StandInServer.idleUntil(() -> screen.getString(R.string.comment_removed).equals(toast())));
        assertTrue(comments(1).get(0).getReplies().stream().noneMatch(c -> "@sara thanks".equals(c.getComment())));

        // The list as redrawn after the reply.
        row = screen.commentAdapter.getView(0, null, list);
        row.findViewById(R.id.imgRemove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertTrue(StandInServer.idleUntil(() -> comments(1).isEmpty()));
    }

    private static PostDetailsResponse details(int postId) {
        try {
            // 360 and 131 are passed to getPostDetails as they are. Failures become
            // AssertionError, so a call inside an idleUntil condition fails the test at once
            // instead of being polled again.
            return ApiClient.getInstance().getService().getPostDetails(postId, 360, 131).execute().body();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<Comment> comments(int postId) {
        try {
            // Page 0 of the post's comments; failures become AssertionError as in details.
            return ApiClient.getInstance().getService().getPostComments(postId, 0).execute().body().getComments();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void postsListOfAUserEditAndDelete() throws Exception {
        server.logIn("sara", "secret1", 1);
        // The list for user 1 must hold exactly one row before its menu is used.
        PostsListActivity list = open(PostsListActivity.class, new Intent().putExtra("userId", 1));
        ListView rows = list.findViewById(R.id.lstContent);
        assertTrue(StandInServer.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.imgMore).performClick();
        chooseMenuItem(list.getString(R.string.edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditPostActivity.class.getName(), edit.getComponent().getClassName());

        row.findViewById(R.id.imgMore).performClick();
        // The promote item starts AddPromotionActivity with the post id as the string "2", the id
        // of this account's only post.
        chooseMenuItem(list.getString(R.string.promote));
        Intent promote = shadowOf(list).getNextStartedActivity();
        assertEquals(AddPromotionActivity.class.getName(), promote.getComponent().getClassName());
        assertEquals("2", promote.getStringExtra("postId"));

        // The edit intent recorded from the list is launched; the editor loads the title, saves
        // the new one, and finishes once the server accepts it.
        EditPostActivity editor = open(EditPostActivity.class, edit);
        CustomEditText title = editor.findViewById(R.id.cedtTitle);
        assertTrue(StandInServer.idleUntil(() -> "Three landing spots".equals(title.getText())));
        title.setText("Four landing spots");
        editor.findViewById(R.id.btnSubmit).performClick();
        assertTrue(StandInServer.idleUntil(editor::isFinishing));
        assertEquals("Four landing spots", postsOf(1).get(0).getTitle());

        // The same row view is reused after the edit; remove asks for confirmation, and btnFirst
        // confirms it before the list is polled until empty.
        row.findViewById(R.id.imgMore).performClick();
        chooseMenuItem(list.getString(R.string.remove));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertTrue(StandInServer.idleUntil(() -> {
            try {
                return postsOf(1).isEmpty();
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void editingAnotherUsersPostShowsTheServerMessage() throws Exception {
        server.logIn("sara", "secret1", 1);
        EditPostActivity editor = open(EditPostActivity.class, new Intent().putExtra("postId", 1));
        CustomEditText title = editor.findViewById(R.id.cedtTitle);
        assertTrue(StandInServer.idleUntil(() -> "Last-minute winner".equals(title.getText())));
        // An empty title is caught on the device with error_video_title. A filled one reaches the
        // server, which refuses the edit of another user's post and shows its message in
        // txtMessage.
        title.setText("");
        editor.findViewById(R.id.btnSubmit).performClick();
        assertEquals(editor.getString(R.string.error_video_title), toast());
        title.setText("Mine now");
        editor.findViewById(R.id.btnSubmit).performClick();
        assertTrue(StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("This is not your post", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void likesAndCommentsLists() throws Exception {
        server.logIn("nika", "secret3", 3);
        LikesListActivity likes = open(LikesListActivity.class, new Intent().putExtra("postId", 1));
        ListView likeRows = likes.findViewById(R.id.lstContent);
        // Post 1 has two likers; the comments list needs at least one row, because the count may
        // include more.
        assertTrue(StandInServer.idleUntil(() -> likeRows.getAdapter().getCount() == 2));
        CommentsListActivity comments = open(CommentsListActivity.class, new Intent().putExtra("postId", 1));
        ListView commentRows = comments.findViewById(R.id.lstContent);
        assertTrue(StandInServer.idleUntil(() -> commentRows.getAdapter().getCount() >= 1));
    }
}
