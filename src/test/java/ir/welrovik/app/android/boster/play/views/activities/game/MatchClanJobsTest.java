/*
 * Robolectric tests cover matches, matchmaking, news and clans, using the same pattern as
 * CompetitionJobsTest: a fresh StandInServer per test, a seed user logged in, screens built with
 * intent extras, clicks, and waits on the main looper. Several tests change the logged-in user
 * partway through so that one seed user acts and another responds, for example submitting then
 * approving a result. Results are checked on screen and again on the server through ApiClient.
 * Fragment lookup, row counts, toolbar buttons and image results come from CompetitionJobsTest's
 * static helpers.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import static ir.welrovik.app.android.boster.play.StandInServer.idleUntil;
import static ir.welrovik.app.android.boster.play.views.activities.game.CompetitionJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.pusher.client.connection.ConnectionState;
import com.theartofdev.edmodo.cropper.CropImage;

import app.dialogs.AddClanFragment;
import app.dialogs.SubmitResultModal;
import app.network.ApiClient;
import app.ui.ClanMenuListener;
import app.ui2.MatchmakingFragment;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Areas L and M: matches, matchmaking, news, clans. */
@RunWith(RobolectricTestRunner.class)
public class MatchClanJobsTest {

    /**
     * Rebuilt for each test in setUp, so results, clans and coins changed by one test do not reach
     * the next.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the server's seed data, which the fixed counts and names below
        // depend on.
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        // Runs even after a failed assertion, so each test stops its own server.
        server.stop();
    }

    @Test
    public void myMatchesListsTheStartedOnes() throws Exception {
        server.logIn("sara", "secret1", 1);
        // The myMatches extra is the string "1", which limits the list to the user's own matches.
        MatchesListActivity list = Robolectric.buildActivity(MatchesListActivity.class,
                new Intent().putExtra("myMatches", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListView rows = list.findViewById(R.id.lstContent);
        // Waits only for a non-empty list; the next line then requires exactly one started match.
        assertTrue(idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void submitAMatchResultThenTheOpponentApproves() throws Exception {
        // The result sheet opens only when both players have a picture, as the seed users have.
        server.logIn("sara", "secret1", 1);
        MatchDetailsActivity details = Robolectric.buildActivity(MatchDetailsActivity.class,
                new Intent().putExtra("matchId", 2)).setup().get();
        // The submit button works only once the match is loaded.
        assertTrue(idleUntil(() -> details.match != null));
        details.findViewById(R.id.btnSubmitResult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click opens the result sheet as a fragment of the activity, found once the looper
        // has run.
        SubmitResultModal modal = find(details, SubmitResultModal.class);
        ((EditText) modal.requireView().findViewById(R.id.edtUser1)).setText("3");
        ((EditText) modal.requireView().findViewById(R.id.edtUser2)).setText("1");
        modal.requireView().findViewById(R.id.btnSubmit).performClick();
        // String.valueOf lets the score compare to "3" whatever its numeric type, and it is read
        // back from the server.
        assertTrue(idleUntil(() -> "3".equals(String.valueOf(fetchMatch(2).getScore1()))));

        // Switching to the opponent lets the same match be seen from the other side.
        server.logIn("nika", "secret3", 3);
        MatchDetailsActivity opponent = Robolectric.buildActivity(MatchDetailsActivity.class,
                new Intent().putExtra("matchId", 2)).setup().get();
        View approve = opponent.findViewById(R.id.btnApproveResult);
        // The approve button shows only after loading, and only for the player who did not submit.
        assertTrue(idleUntil(() -> opponent.match != null && approve.getVisibility() == View.VISIBLE));
        approve.performClick();
        // Approval moves the match on the server to "finished".
        assertTrue(idleUntil(() -> "finished".equals(fetchMatch(2).getStatus())));
    }

    /**
     * Wraps any checked exception in an AssertionError so the call can be used inside idleUntil
     * lambdas.
     */
    private static ir.welrovik.app.android.boster.play.models.Match fetchMatch(int id) {
        try {
            return ApiClient.getInstance().getService().getMatchDetails(id).execute().body().getMatch();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void opponentProtestsWithAnAttachmentThatTheOwnerSees() throws Exception {
        // Submits a result through the API as a first player, so the opponent has something to
        // protest.
        server.logIn("sara", "secret1");
        MediaType text = MediaType.parse("text/plain");
        // All three fields go as text/plain multipart parts, and the file part is null.
        ApiClient.getInstance().getService().submitMatchResult(RequestBody.create(text, "2"), RequestBody.create(text, "3"),
                RequestBody.create(text, "0"), null).execute();
        // The opponent now opens the same match, where the protest button should show.
        server.logIn("nika", "secret3", 3);
        MatchDetailsActivity details = Robolectric.buildActivity(MatchDetailsActivity.class,
                new Intent().putExtra("matchId", 2)).setup().get();
        View protest = details.findViewById(R.id.btnProtest);
        assertTrue(idleUntil(() -> details.match != null && protest.getVisibility() == View.VISIBLE));
        protest.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SubmitResultModal modal = find(details, SubmitResultModal.class);
        ((CustomEditText) modal.requireView().findViewById(R.id.cedtDescription)).setText("It was 1-3");
        ((EditText) modal.requireView().findViewById(R.id.edtUser1)).setText("1");
        ((EditText) modal.requireView().findViewById(R.id.edtUser2)).setText("3");
        modal.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(CompetitionJobsTest.png())));
        modal.requireView().findViewById(R.id.btnSubmit).performClick();
        // The protest is read back from the server, with its description and a stored file.
        assertTrue(idleUntil(() -> fetchMatch(2).getProtest() != null));
        assertEquals("It was 1-3", fetchMatch(2).getProtest().getDesc());
        assertTrue(fetchMatch(2).getProtest().getFile() != null);

        // As the owner of competition 3, the protest appears on that competition's last tab.
        server.logIn("reza", "secret4", 4);
        CompetitionDetailsActivity competition = Robolectric.buildActivity(CompetitionDetailsActivity.class,
                new Intent().putExtra("competitionId", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(idleUntil(() -> competition.competition != null));
        int protests = competition.adapter.getCount() - 1;
        ((androidx.viewpager.widget.ViewPager) competition.findViewById(R.id.pager)).setCurrentItem(protests);
        shadowOf(Looper.getMainLooper()).idle();
        View page = competition.adapter.getItem(protests).requireView();
        // One protest row is expected, counted by the shared rows helper.
        assertTrue(idleUntil(() -> CompetitionJobsTest.rows(page) == 1));
    }

    @Test
    public void matchmakingSignUpWaitsThenMeetsTheOpponent() throws Exception {
        server.logIn("sara", "secret1", 1);
        CompetitionsListActivity list = Robolectric.buildActivity(CompetitionsListActivity.class,
                new Intent().putExtra("gameId", "1")).setup().get();
        ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MatchmakingFragment mm = find(list, MatchmakingFragment.class);
        // Console icons are built after the server answers, and one is clicked below.
        assertTrue(idleUntil(() -> !mm.consoleIcons.isEmpty()));
        mm.requireView().findViewById(R.id.btnSearch).performClick();
        // Searching without a coin amount chosen is refused at once with a toast.
        assertEquals(list.getString(R.string.error_select_coins), ShadowToast.getTextOfLatestToast());
        // The first coin option and the first console are chosen before searching again.
        mm.requireView().findViewById(R.id.layoutCoin1).performClick();
        mm.consoleIcons.get(0).performClick();
        mm.requireView().findViewById(R.id.btnSearch).performClick();
        // A search the server accepts starts the waiting-room screen; peek keeps the intent for
        // the next line.
        assertTrue(idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null));
        Intent room = shadowOf(list).getNextStartedActivity();
        // The waiting room is built from the exact intent the list started.
        MatchMakingDetailsActivity details = Robolectric.buildActivity(MatchMakingDetailsActivity.class, room).setup().get();
        TextView user1 = details.findViewById(R.id.tvUser1);
        // The first player's name shows once the room has loaded.
        assertTrue(idleUntil(() -> "sara".equals(user1.getText().toString())));
        // Back does not leave the waiting room; a toast points the user to the cancel button.
        details.onBackPressed();
        assertTrue(!details.isFinishing());
        assertEquals(details.getString(R.string.click_cancel_button), ShadowToast.getTextOfLatestToast());

        // An opponent takes the same room: the realtime event opens the match.
        Thread.sleep(3000);
        // A second user joins the same room directly through the API.
        server.logIn("omid", "secret2");
        // Uses the same game and the tag of the same console icon, so the server pairs this user
        // into the waiting room.
        ApiClient.getInstance().getService().signupMatchMaking("1", String.valueOf(mm.consoleIcons.get(0).getTag()), 10).execute();
        // The realtime event makes the waiting screen start the match screen, which shows the
        // second player's name.
        assertTrue(idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null));
        assertEquals("omid", ((TextView) details.findViewById(R.id.tvUser2)).getText().toString());
        Intent match = shadowOf(details).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), match.getComponent().getClassName());
        // Any positive id counts, since the match is created by the server.
        assertTrue(match.getIntExtra("matchId", -1) > 0);
    }

    @Test
    public void cancellingAWaitingRoomGivesTheCoinsBack() throws Exception {
        server.logIn("sara", "secret1", 1);
        // The room is made through the API, so the screen opens straight onto an existing room.
        int room = ApiClient.getInstance().getService().signupMatchMaking("1", "1", 20).execute().body().getCompetition().getId();
        // The controller is kept so the test can destroy the screen later.
        ActivityController<MatchMakingDetailsActivity> screen = Robolectric.buildActivity(MatchMakingDetailsActivity.class,
                new Intent().putExtra("competitionId", room)).setup();
        MatchMakingDetailsActivity details = screen.get();
        View cancel = details.findViewById(R.id.btnCancel);
        // Cancel shows only once the room has loaded.
        assertTrue(idleUntil(() -> details.competition != null && cancel.getVisibility() == View.VISIBLE));
        cancel.performClick();
        // A cancelled room closes its screen.
        assertTrue(idleUntil(details::isFinishing));
        assertEquals(details.getString(R.string.matchmaking_canceled), ShadowToast.getTextOfLatestToast());
        // Checked on the server: after cancelling, the balance must be 120 within 0.01.
        assertEquals(120.0, ApiClient.getInstance().getService().getUserInfo().execute().body().getUser().getCoins(), 0.01);
        // The room's realtime connection closes with the screen.
        screen.destroy();
        // After destroy the Pusher connection must reach DISCONNECTED.
        assertTrue(idleUntil(() -> details.pusher.getConnection().getState() == ConnectionState.DISCONNECTED));
    }

    @Test
    public void newsListSearchesAndOpensNews() throws Exception {
        // The news screens are used without logging anyone in.
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        // Two news items load unfiltered, and the query below narrows them to one.
        assertTrue(idleUntil(() -> list.news.size() == 2));
        ((SearchView) list.findViewById(R.id.searchView)).setQuery("patch", true);
        assertTrue(idleUntil(() -> list.news.size() == 1));
        assertEquals("New season patch", list.news.get(0).getTitle());
        // The details screen is opened directly by newsId and shows the same title.
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent().putExtra("newsId", 2)).setup().get();
        TextView title = details.findViewById(R.id.tvTitle);
        assertTrue(idleUntil(() -> "New season patch".equals(title.getText().toString())));
    }

    @Test
    public void createAClanThenItIsListed() throws Exception {
        // Logs in a seed user, with no clan check, to create a clan.
        server.logIn("omid", "secret2", 2);
        ActivityController<ClansListActivity> screen = Robolectric.buildActivity(ClansListActivity.class).setup();
        ClansListActivity list = screen.get();
        // Left and back, and again while the first page's answer waits on the main thread: each clan shows once.
        screen.pause().resume();
        // The sleeps let the server answer arrive while the screen pauses and resumes a second
        // time.
        Thread.sleep(500);
        screen.pause().resume();
        // The count must be two with loading cleared, so a second page answer cannot still be
        // pending.
        assertTrue(idleUntil(() -> list.clans.size() == 2 && !list.loading));
        Thread.sleep(500);
        // After a further pause and idle, any late answer has been applied and the count must
        // still be two.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.clans.size());
        // The toolbar's second clickable child opens the add-clan form.
        CompetitionJobsTest.toolbarButtons(list).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddClanFragment add = find(list, AddClanFragment.class);
        ((CustomEditText) add.requireView().findViewById(R.id.cedtClanName)).setText("Early Birds");
        add.requireView().findViewById(R.id.btnContinue).performClick();
        // The form refuses without an icon, even with the name filled in.
        assertEquals(list.getString(R.string.error_clan_icon), ShadowToast.getTextOfLatestToast());
        // The icon arrives the way the crop screen would return it.
        add.onActivityResult(123, Activity.RESULT_OK, CompetitionJobsTest.cropResult());
        add.requireView().findViewById(R.id.radioOpen).performClick();
        add.requireView().findViewById(R.id.btnContinue).performClick();
        assertTrue(idleUntil(() -> list.getString(R.string.done).equals(ShadowToast.getTextOfLatestToast())));
        // getClans(0, 0) returns the list where the new clan is the third one, after the two seed
        // clans.
        assertEquals("Early Birds", ApiClient.getInstance().getService().getClans(0, 0).execute().body().getClans().get(2).getName());
    }

    /** The clan menu item as the popup hands it to the activity's ClanMenuListener (appcompat popups have no Robolectric shadow). */
    private static void clanMenu(ClanDetailsActivity details, int item) {
        // A framework PopupMenu is used only to obtain a MenuItem with the given id, which is then
        // handed to the activity's ClanMenuListener.
        MenuItem menuItem = new android.widget.PopupMenu(details, details.findViewById(R.id.toolbar)).getMenu().add(1, item, 1, "");
        new ClanMenuListener(details).onMenuItemClick(menuItem);
        // Runs the looper so any fragment, dialog or started activity the item triggers is ready.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clanLeaderAdmitsARequest() throws Exception {
        server.logIn("reza", "secret4", 4);
        ClanDetailsActivity details = Robolectric.buildActivity(ClanDetailsActivity.class,
                new Intent().putExtra("clanId", 1)).setup().get();
        // The clan must load with its two seed members before the menu is used.
        assertTrue(idleUntil(() -> details.clan != null && details.membersFragment.members.size() == 2));
        assertEquals(Integer.valueOf(5), details.ownerId);
        // "Edit clan" opens the clan form on the seed clan (its icon included).
        clanMenu(details, 0);
        // Item 0 opens the clan form filled with this clan's data.
        AddClanFragment edit = find(details, AddClanFragment.class);
        assertEquals("Night Owls", ((CustomEditText) edit.requireView().findViewById(R.id.cedtClanName)).getText());
        // The form is dismissed so it does not linger, and item 1 then starts the requests screen.
        edit.dismiss();
        clanMenu(details, 1);
        // The requests screen is built from the intent that item 1 started.
        ClanRequestsActivity requests = Robolectric.buildActivity(ClanRequestsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> requests.users.size() == 1));
        // Inviting this user is refused, and the server's message shows in a dialog.
        invite(requests, "nika");
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null));
        assertEquals("No such user, or already in a clan",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        // Inviting a user with no clan goes through.
        invite(requests, "omid");
        assertTrue(idleUntil(() -> requests.getString(R.string.request_sent).equals(ShadowToast.getTextOfLatestToast())));
        ListView rows = requests.findViewById(R.id.lstContent);
        // Accepting the pending request removes it from the list.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnAccept).performClick();
        assertTrue(idleUntil(() -> requests.users.isEmpty()));
        // The members tab does not reload itself, so refresh is called to see the third member.
        details.membersFragment.refresh();
        assertTrue(idleUntil(() -> details.membersFragment.members.size() == 3));
    }

    /**
     * The invite button opens a dialog, and the latest dialog's text box takes the username before
     * send.
     */
    private static void invite(ClanRequestsActivity requests, String username) {
        requests.findViewById(R.id.btnInvite).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtMessage)).setText(username);
        dialog.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void memberLeavesAClanAndJoinsAnOpenOne() throws Exception {
        server.logIn("sara", "secret1", 1);
        ClanDetailsActivity mine = Robolectric.buildActivity(ClanDetailsActivity.class,
                new Intent().putExtra("clanId", 1)).setup().get();
        assertTrue(idleUntil(() -> mine.clan != null));
        // A member of this clan is not offered the join button.
        assertEquals(View.GONE, mine.findViewById(R.id.btnJoin).getVisibility());
        // Item 2 leaves the clan after a confirm dialog, and the screen then closes.
        clanMenu(mine, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertTrue(idleUntil(mine::isFinishing));
        ClanDetailsActivity open = Robolectric.buildActivity(ClanDetailsActivity.class,
                new Intent().putExtra("clanId", 2)).setup().get();
        View join = open.findViewById(R.id.btnJoin);
        // Clan 2 is open, so the join button shows for a user with no clan.
        assertTrue(idleUntil(() -> open.clan != null && join.getVisibility() == View.VISIBLE));
        join.performClick();
        // Integer.valueOf(1).equals copes with a null rank while the join is still pending.
        assertTrue(idleUntil(() -> Integer.valueOf(1).equals(userClanRank(2))));
    }

    /**
     * Wraps any checked exception in an AssertionError so the lookup can be used inside idleUntil
     * lambdas.
     */
    private static Integer userClanRank(int clan) {
        try {
            return ApiClient.getInstance().getService().getClanDetails(clan).execute().body().getUserClanRank();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
