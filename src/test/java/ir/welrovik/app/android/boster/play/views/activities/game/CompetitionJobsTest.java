/*
 * Robolectric tests drive the competition screens against a fresh StandInServer built before each
 * test and stopped after it, so every test starts from the server's seed data. A test logs a seed
 * user in, builds an activity with intent extras, clicks views or feeds results straight into
 * fragments, and then waits on the main looper until the asynchronous answer shows. It then checks
 * the screen and also asks the server through ApiClient whether the change was stored. The static
 * helpers find fragments, views by text, toolbar buttons, tab row counts and a crop result, and
 * MatchClanJobsTest reuses several of them.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import static ir.welrovik.app.android.boster.play.StandInServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImage;

import app.dialogs.AddTeamListFragment;
import app.dialogs.RankPickerSheet;
import app.dialogs.RegisterIndividualCompModal;
import app.dialogs.RegisterTeamCompModal;
import app.network.ApiClient;
import app.ui.competition.CompetitionBracketFragment;
import app.ui.competition.TeamMatchPagerFragment;
import app.ui2.GameMainFragment;
import app.ui2.SelectModalFragment;
import dialogs.CompetitionFilterDialog;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.Team;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area K: the competition tab, the competitions list, a competition's tabs, registering, creating one. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionJobsTest {

    /**
     * Replaced for every test in setUp, so a registration, edit or delete made by one test is gone
     * in the next.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps the seed data fixed, so later tests can rely on its counts,
        // names and coins.
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this after failing tests too, so a failed assertion still stops the server.
        server.stop();
    }

    /**
     * Looks only at the activity's top-level support fragments, including shown dialog fragments,
     * and returns the first one of the given type, or null if none is attached. Fragments nested
     * in child managers are not searched.
     */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first TextView, Button included, whose text equals the
     * given string exactly, or null if none does. The text argument must not be null.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Rows often put the label in a plain TextView inside a clickable container, so this climbs to
     * the nearest clickable ancestor. Some ancestor must be clickable, or the walk leaves the view
     * tree and the cast or the call fails.
     */
    static void clickUp(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The toolbar's image buttons, start first. */
    static List<View> toolbarButtons(Activity a) {
        // Only direct clickable children of the toolbar count, in child order, so "last" means the
        // end-most clickable child as laid out.
        List<View> out = new ArrayList<>();
        Toolbar t = a.findViewById(R.id.toolbar);
        for (int i = 0; i < t.getChildCount(); i++) {
            if (t.getChildAt(i).isClickable()) {
                out.add(t.getChildAt(i));
            }
        }
        return out;
    }

    @Test
    public void competitionTabShowsGamesThatOpenTheirCompetitions() throws Exception {
        // The third argument is passed as the helper needs; the test only needs some logged-in
        // user to reach the tab.
        server.logIn("sara", "secret1", 1);
        // setup() takes the activity through create, start, resume and visible, so its views and
        // first fragments exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(4).select();
        // Three conditions are needed in turn: the fragment is attached, its game adapter is set,
        // and a "FIFA" row has been drawn. Clicking earlier would find no row.
        assertTrue(idleUntil(() -> find(main, GameMainFragment.class) != null && find(main, GameMainFragment.class).getGameAdapter() != null
                && withText(find(main, GameMainFragment.class).requireView(), "FIFA") != null));
        // The label alone may not be clickable, so clickUp hands the click to its row.
        clickUp(withText(find(main, GameMainFragment.class).requireView(), "FIFA"));
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // only once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CompetitionsListActivity.class.getName(), next.getComponent().getClassName());
        // The game id travels as the string "1", not as an int extra.
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void competitionsOfAGameFilteredByCost() throws Exception {
        // The list screen takes the game id as a String extra named gameId.
        CompetitionsListActivity list = Robolectric.buildActivity(CompetitionsListActivity.class,
                new Intent().putExtra("gameId", "1")).setup().get();
        // The seed holds two competitions for this game, and the filter below must narrow them to
        // one.
        assertTrue(idleUntil(() -> list.competitionsFragment.competitions.size() == 2));
        // The last clickable toolbar child is the one that opens the filter dialog here.
        toolbarButtons(list).get(toolbarButtons(list).size() - 1).performClick();
        // Runs the pending fragment transaction so the dialog's view exists before requireView.
        shadowOf(Looper.getMainLooper()).idle();
        CompetitionFilterDialog filter = find(list, CompetitionFilterDialog.class);
        ((CustomEditText) filter.requireView().findViewById(R.id.cedtCostFrom)).setText("5");
        ((CustomEditText) filter.requireView().findViewById(R.id.cedtCostTo)).setText("20");
        // Searching with the cost range 5 to 20 reloads the list from the server.
        filter.requireView().findViewById(R.id.btnSearch).performClick();
        // Waiting for loading to clear, not for a size, also catches a reload that leaves the size
        // unchanged.
        assertTrue(idleUntil(() -> !list.competitionsFragment.loading));
        assertEquals(1, list.competitionsFragment.competitions.size());
        assertEquals("Winter league", list.competitionsFragment.competitions.get(0).getName());
    }

    @Test
    public void ownerSeesTheTabsOfAStartedLeague() throws Exception {
        // Logs in as the owner of competition 3, which the later button-visibility check depends
        // on.
        server.logIn("reza", "secret4", 4);
        CompetitionDetailsActivity details = Robolectric.buildActivity(CompetitionDetailsActivity.class,
                new Intent().putExtra("competitionId", 3)).setup().get();
        // Advances the looper clock by 300 ms so messages posted with a delay also run, not only
        // those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A loaded competition adds tabs beyond the first two, so a count above two shows the data
        // has arrived.
        assertTrue(idleUntil(() -> details.adapter.getCount() > 2));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < details.adapter.getCount(); i++) {
            titles.add(String.valueOf(details.adapter.getPageTitle(i)));
        }
        // Compares against the list's toString form, so both order and number of the seven titles
        // must match.
        assertEquals("[" + String.join(", ", details.getString(R.string.tab_register), details.getString(R.string.tab_players),
                details.getString(R.string.tab_message), details.getString(R.string.tab_awards), details.getString(R.string.tab_matches),
                details.getString(R.string.tab_table), details.getString(R.string.tab_protests)) + "]", titles.toString());
        // The end button shows only for the owner of a started competition, which this user and
        // competition are.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnEnd).getVisibility());
        // Each list tab fills from its endpoint when selected: players, prizes, matches, standings (a header row and three).
        int[][] expected = {{1, 3}, {3, 2}, {4, 3}, {5, 4}};
        // Each pair is {page index, expected rows}. For example, {3, 2} selects the awards page
        // and expects two award rows, and {5, 4} expects four list items.
        for (int[] e : expected) {
            ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(e[0]);
            // Selecting a page only schedules its fragment, so the looper must run before
            // requireView, which throws if there is no view.
            shadowOf(Looper.getMainLooper()).idle();
            View page = details.adapter.getItem(e[0]).requireView();
            // The tab title serves as the failure message, so a miss names the page that came up
            // short.
            assertTrue(titles.get(e[0]), idleUntil(() -> rows(page) == e[1]));
            // Page 3 is the prizes tab, whose first row must show 60 through the coins_formula
            // string.
            if (e[0] == 3) {
                assertEquals(details.getString(R.string.coins_formula, "60"), award(page, 0));
            }
        }
        // The owner's message to all players.
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(2);
        // Lets the message page's fragment create its view before its fields are used.
        shadowOf(Looper.getMainLooper()).idle();
        View message = details.adapter.getItem(2).requireView();
        ((CustomEditText) message.findViewById(R.id.cedtMessage)).setText("Round two tonight");
        message.findViewById(R.id.btnSendMessage).performClick();
        // Success is seen only through the toast text, matched against the message_sent string.
        assertTrue(idleUntil(() -> details.getString(R.string.message_sent).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The rows a tab shows: its list's items, or the award rows. */
    static int rows(View page) {
        // A page has either an lstContent list or a layoutAwards container. The search includes
        // the page itself and its descendants, and a page with neither fails on awards.
        ListView list = page.findViewById(R.id.lstContent);
        ViewGroup awards = page.findViewById(R.id.layoutAwards);
        // A list with no adapter yet counts as zero rows, so an idleUntil on a count keeps waiting
        // instead of throwing.
        return list != null ? (list.getAdapter() == null ? 0 : list.getAdapter().getCount()) : awards.getChildCount();
    }

    /** The amount an award row of the prizes or winners tab shows. */
    static String award(View page, int row) {
        // Reads the tvAward text in the given child of layoutAwards, so row 0 is the first award
        // shown.
        return ((TextView) ((ViewGroup) page.findViewById(R.id.layoutAwards)).getChildAt(row).findViewById(R.id.tvAward)).getText().toString();
    }

    @Test
    public void registerForAPendingCompetitionSpendsItsCost() throws Exception {
        server.logIn("sara", "secret1", 1);
        CompetitionDetailsActivity details = Robolectric.buildActivity(CompetitionDetailsActivity.class,
                new Intent().putExtra("competitionId", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Button register = details.findViewById(R.id.btnRegister);
        // The owner-control checks must wait for the competition to load, since before that the
        // buttons' state is not final.
        assertTrue(idleUntil(() -> details.competition != null));
        // The owner's controls are not offered to a player.
        for (int owner : new int[] {R.id.btnStart, R.id.btnEdit, R.id.btnEnd}) {
            // isShown is false if the button or any ancestor is hidden, so any kind of hiding
            // passes.
            assertTrue(idleUntil(() -> !details.findViewById(owner).isShown()));
        }
        assertEquals(details.getString(R.string.register), register.getText().toString());
        register.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RegisterIndividualCompModal modal = find(details, RegisterIndividualCompModal.class);
        modal.requireView().findViewById(R.id.btnSend).performClick();
        // With an empty game username the modal refuses at once, so the toast can be checked
        // without waiting.
        assertEquals(details.getString(R.string.error_comp_game_username), ShadowToast.getTextOfLatestToast());
        ((CustomEditText) modal.requireView().findViewById(R.id.cedtGameUsername)).setText("sara_fc");
        modal.requireView().findViewById(R.id.btnSend).performClick();
        // This time the request goes to the server, so the test waits for the success toast.
        assertTrue(idleUntil(() -> details.getString(R.string.register_successfully).equals(ShadowToast.getTextOfLatestToast())));
        // The server, not just the screen, must now mark the user as signed up.
        assertTrue(ApiClient.getInstance().getService().getCompetitionMain(1).execute().body().getUserSignedUp());
        // getCoins is a double, so the balance is compared to 110 with a 0.01 tolerance; paying
        // the entry cost is what this check shows.
        assertEquals(110.0, ApiClient.getInstance().getService().getUserInfo().execute().body().getUser().getCoins(), 0.01);
    }

    @Test
    public void ownerEndsAPlayoffShownAsABracketThenSeesItsWinners() throws Exception {
        server.logIn("reza", "secret4", 4);
        Intent open = new Intent().putExtra("competitionId", 5);
        CompetitionDetailsActivity details = Robolectric.buildActivity(CompetitionDetailsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(idleUntil(() -> details.competition != null));
        // In this playoff the bracket is the second-to-last tab, counted from the end so earlier
        // tabs may vary.
        int bracket = details.adapter.getCount() - 2;
        assertEquals(details.getString(R.string.tab_bracket), details.adapter.getPageTitle(bracket));
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(bracket);
        CompetitionBracketFragment tab = (CompetitionBracketFragment) details.adapter.getItem(bracket);
        // The bracket counts as drawn once its colour list holds two items.
        assertTrue(idleUntil(() -> tab.bracketColors != null && tab.bracketColors.getItems() != null
                && tab.bracketColors.getItems().size() == 2));

        details.findViewById(R.id.btnEnd).performClick();
        // Ending asks for confirmation, and btnFirst on the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        // The status text turning to "finished" shows the server accepted the end.
        assertTrue(idleUntil(() -> "finished".equals(((TextView) details.findViewById(R.id.tvStatus)).getText().toString())));
        // A fresh screen with the same intent reloads the competition, which is now finished and
        // has a winners tab at index 3.
        CompetitionDetailsActivity after = Robolectric.buildActivity(CompetitionDetailsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(idleUntil(() -> after.competition != null));
        assertEquals(after.getString(R.string.tab_winners), after.adapter.getPageTitle(3));
        ((ViewPager) after.findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        View winners = after.adapter.getItem(3).requireView();
        // Two winners are expected, and the first award row must read 80 coins.
        assertTrue(idleUntil(() -> rows(winners) == 2));
        assertEquals(after.getString(R.string.coins_formula, "80"), award(winners, 0));
    }

    @Test
    public void ladderChallengeGoesToAnotherPlayerOnly() throws Exception {
        server.logIn("sara", "secret1", 1);
        CompetitionDetailsActivity details = Robolectric.buildActivity(CompetitionDetailsActivity.class,
                new Intent().putExtra("competitionId", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(idleUntil(() -> details.competition != null));
        // The ladder table is the last tab of this competition.
        int table = details.adapter.getCount() - 1;
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(table);
        shadowOf(Looper.getMainLooper()).idle();
        ListView ladder = details.adapter.getItem(table).requireView().findViewById(R.id.lstContent);
        // rows searches the given view and its children for lstContent, so the list's parent
        // stands for the page.
        assertTrue(idleUntil(() -> rows((View) ladder.getParent()) == 3));
        // Challenging the logged-in user's own row must be refused with a dialog and send nothing.
        ladderRow(ladder, "sara").findViewById(R.id.imgChallenge).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("You cannot challenge this player",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        // Challenging a different player goes through and ends in the request_sent toast.
        ladderRow(ladder, "omid").findViewById(R.id.imgChallenge).performClick();
        assertTrue(idleUntil(() -> details.getString(R.string.request_sent).equals(ShadowToast.getTextOfLatestToast())));
    }

    private static View ladderRow(ListView list, String username) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row bound to item i. Clicks on it run
            // the listeners the adapter set, not those of an on-screen row.
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, username) != null) {
                return row;
            }
        }
        // Fails the test, rather than returning null, when no row holds the username.
        throw new AssertionError("no row for " + username);
    }

    @Test
    public void registerATeamWithItsIcon() throws Exception {
        server.logIn("sara", "secret1", 1);
        CompetitionDetailsActivity details = Robolectric.buildActivity(CompetitionDetailsActivity.class,
                new Intent().putExtra("competitionId", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(idleUntil(() -> details.competition != null));
        // Competition 2 takes team entries, so the register button opens the team modal.
        details.findViewById(R.id.btnRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RegisterTeamCompModal modal = find(details, RegisterTeamCompModal.class);
        ((CustomEditText) modal.requireView().findViewById(R.id.cedtGameUsername)).setText("sara_pubg");
        ((CustomEditText) modal.requireView().findViewById(R.id.cedtTeamName)).setText("Owls");
        modal.requireView().findViewById(R.id.btnContinue).performClick();
        // The continue step refuses without a team icon, even with username and name filled in.
        assertEquals(details.getString(R.string.error_comp_team_icon), ShadowToast.getTextOfLatestToast());
        // Delivers the picked icon straight to the modal; only the result data matters to the
        // test.
        modal.onActivityResult(123, Activity.RESULT_OK, cropResult());
        modal.requireView().findViewById(R.id.btnContinue).performClick();
        // The modal counts as closed once it is being removed or is no longer added.
        assertTrue(idleUntil(() -> modal.isRemoving() || !modal.isAdded()));
        // The server now holds the user's team under the name typed.
        assertEquals("Owls", ApiClient.getInstance().getService().getCompetitionMain(2).execute().body().getCurrentUserTeam().getName());
        // The sheet for adding members follows on the screen, and stays.
        assertTrue(idleUntil(() -> find(details, AddTeamListFragment.class) != null));
        // Advancing one second shows the follow-up sheet is not dismissed by any delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(find(details, AddTeamListFragment.class).requireDialog().isShowing());
    }

    @Test
    public void ownerStartsATeam20CompetitionIntoAGroupMatch() throws Exception {
        // Two other seed users join competition 2 directly through the API, so the competition has
        // entrants when the owner starts it.
        for (String[] u : new String[][] {{"omid", "secret2"}, {"nika", "secret3"}}) {
            // The two-argument login is enough here, since these users make only API calls.
            server.logIn(u[0], u[1]);
            ApiClient.getInstance().getService().signupCompetition(2, 1, u[0] + "_pubg").execute();
        }
        server.logIn("reza", "secret4", 4);
        CompetitionDetailsActivity details = Robolectric.buildActivity(CompetitionDetailsActivity.class,
                new Intent().putExtra("competitionId", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View start = details.findViewById(R.id.btnStart);
        assertTrue(idleUntil(() -> details.competition != null));
        start.performClick();
        // Confirms the start in the dialog that the start button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        // The end button appears only once the competition has started, which shows the start went
        // through.
        assertTrue(idleUntil(() -> details.findViewById(R.id.btnEnd).getVisibility() == View.VISIBLE));
        // Starting created group match 7, which must list two teams.
        GroupMatchDetailsActivity match = Robolectric.buildActivity(GroupMatchDetailsActivity.class,
                new Intent().putExtra("matchId", 7)).setup().get();
        GridView teams = match.findViewById(R.id.gridTeams);
        assertTrue(idleUntil(() -> teams.getAdapter() != null && teams.getAdapter().getCount() == 2));

        // On the competition's table tab the organiser starts the match, then gives each player a rank.
        CompetitionDetailsActivity again = Robolectric.buildActivity(CompetitionDetailsActivity.class,
                new Intent().putExtra("competitionId", 2)).setup().get();
        // The second screen is needed because the table tab is looked up on a freshly loaded
        // competition.
        TeamMatchPagerFragment table = groupMatchTab(again);
        matchPage(table).findViewById(R.id.btnStart).performClick();
        // Confirms the match start in its dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertTrue(idleUntil(() -> again.getString(R.string.match_started_successfully).equals(ShadowToast.getTextOfLatestToast())));
        // The adapter keeps the status it loaded, so a refresh is needed to see "started".
        table.refresh();
        assertTrue(idleUntil(() -> "started".equals(table.adapter.items.get(0).getStatus())));
        GridView players = matchPage(table).findViewById(R.id.gridTeams);
        // For each rank r, row r-1 gets rank r: the first team gets 1 and the second gets 2.
        for (int rank = 1; rank <= 2; rank++) {
            players.getAdapter().getView(rank - 1, null, players).findViewById(R.id.btnSetRank).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RankPickerSheet sheet = find(again, RankPickerSheet.class);
            ((CustomEditText) sheet.requireView().findViewById(R.id.cedtRank)).setText(String.valueOf(rank));
            sheet.requireView().findViewById(R.id.btnSubmit).performClick();
            // The sheet goes away only after a submit the server accepts, so its absence marks
            // each rank as saved.
            assertTrue(idleUntil(() -> find(again, RankPickerSheet.class) == null));
        }
        List<Integer> ranks = new ArrayList<>();
        for (Team t : ApiClient.getInstance().getService().getGroupMatchDetails(7).execute().body().getMatch().getTeams()) {
            ranks.add(t.getPivot().getRank());
        }
        // The ranks are read back from the server in team order and must be exactly 1 then 2.
        assertEquals("[1, 2]", ranks.toString());
    }

    /** Selects the team20 table tab, whose pager holds the group match. */
    private static TeamMatchPagerFragment groupMatchTab(CompetitionDetailsActivity details) throws Exception {
        // Waits for the competition to load before searching the tabs, since the tab list depends
        // on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(idleUntil(() -> details.competition != null));
        // Returns the first tab whose fragment is a TeamMatchPagerFragment, or fails the test if
        // no tab matches.
        for (int i = 0; i < details.adapter.getCount(); i++) {
            if (details.adapter.getItem(i) instanceof TeamMatchPagerFragment) {
                ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                TeamMatchPagerFragment tab = (TeamMatchPagerFragment) details.adapter.getItem(i);
                // The inner pager's adapter is set only after the tab loads its matches.
                assertTrue(idleUntil(() -> tab.adapter != null));
                return tab;
            }
        }
        throw new AssertionError("no table tab");
    }

    /** The group match's page, as the tab's pager builds it. */
    private static View matchPage(TeamMatchPagerFragment tab) {
        // Builds the first match's page into a throwaway FrameLayout, which gives a separate view
        // of that page for the test to click.
        return (View) tab.adapter.instantiateItem(new FrameLayout(tab.requireContext()), 0);
    }

    @Test
    public void createCompetitionThenItOpens() throws Exception {
        server.logIn("reza", "secret4", 4);
        AddCompetitionActivity add = Robolectric.buildActivity(AddCompetitionActivity.class).setup().get();
        // The crop result arrives before the form is filled, the way the image picker would
        // return.
        add.onActivityResult(AddCompetitionActivity.REQUEST_CROP_IMAGE, Activity.RESULT_OK, cropResult());
        ((CustomEditText) add.findViewById(R.id.cedtName)).setText("Spring cup");
        add.findViewById(R.id.btnSelectGame).performClick();
        // The game must be picked first, because the console list loads only after a game is
        // chosen.
        pick(add, "FIFA");
        // Opening the console picker early would show an empty list, so the test waits for the
        // consoles.
        assertTrue(idleUntil(() -> !add.consoles.isEmpty()));
        add.findViewById(R.id.btnSelectConsole).performClick();
        pick(add, "PC");
        add.findViewById(R.id.btnSelectType).performClick();
        pick(add, "League");
        // Each pair is {view id name, text}; getIdentifier turns the name into the id at run time.
        String[][] fields = {{"cedtStartDate", "2027-01-01"}, {"cedtEndDate", "2027-01-10"}, {"cedtCost", "5"},
                {"cedtCapacity", "8"}, {"cedt1thAward", "40"}, {"cedt2thAward", "20"}, {"cedt3thAward", "10"},
                {"cedt4thAward", "5"}, {"cedtDesc", "Eight players."}, {"cedtRules", "No pausing."}};
        for (String[] f : fields) {
            ((CustomEditText) add.findViewById(add.getResources().getIdentifier(f[0], "id", add.getPackageName()))).setText(f[1]);
        }
        add.findViewById(R.id.btnSubmit).performClick();
        // peek leaves the intent queued, so the get call on the next line can still take it.
        assertTrue(idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null));
        // -1 is only the default if the extra is missing; the server must know the id returned.
        int id = shadowOf(add).getNextStartedActivity().getIntExtra("competitionId", -1);
        assertEquals("Spring cup", ApiClient.getInstance().getService().getCompetitionMain(id).execute().body().getCompetition().getName());
    }

    @Test
    public void ownerEditsThenDeletesAPendingCompetition() throws Exception {
        server.logIn("reza", "secret4", 4);
        Intent edit = new Intent().putExtra("competitionId", 1);
        // Passing competitionId opens the form in edit mode, filled from the server.
        AddCompetitionActivity form = Robolectric.buildActivity(AddCompetitionActivity.class, edit).setup().get();
        CustomEditText name = form.findViewById(R.id.cedtName);
        // The name field fills in only after the server answers, so it is waited for before
        // editing.
        assertTrue(idleUntil(() -> "Winter league".equals(name.getText())));
        name.setText("Winter league II");
        form.findViewById(R.id.btnSubmit).performClick();
        // A saved edit closes the form.
        assertTrue(idleUntil(form::isFinishing));
        assertEquals(form.getString(R.string.competition_edited_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("Winter league II", ApiClient.getInstance().getService().getCompetitionMain(1).execute().body().getCompetition().getName());

        // Reopened to check the saved name loads back before deleting.
        AddCompetitionActivity again = Robolectric.buildActivity(AddCompetitionActivity.class, edit).setup().get();
        assertTrue(idleUntil(() -> "Winter league II".equals(((CustomEditText) again.findViewById(R.id.cedtName)).getText())));
        // In edit mode the last toolbar button deletes, and the confirm dialog follows.
        toolbarButtons(again).get(toolbarButtons(again).size() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertTrue(idleUntil(again::isFinishing));
        // After deletion the server answers 404 for this competition.
        assertEquals(404, ApiClient.getInstance().getService().getCompetitionMain(1).execute().code());
    }

    @Test
    public void editingAStartedCompetitionShowsTheServersRefusal() throws Exception {
        server.logIn("reza", "secret4", 4);
        AddCompetitionActivity form = Robolectric.buildActivity(AddCompetitionActivity.class,
                new Intent().putExtra("competitionId", 3)).setup().get();
        // Competition 3 has started in the seed data, so the server refuses any change to it.
        assertTrue(idleUntil(() -> "Autumn cup".equals(((CustomEditText) form.findViewById(R.id.cedtName)).getText())));
        // The form is submitted without changes; the refusal depends only on the competition's
        // state.
        form.findViewById(R.id.btnSubmit).performClick();
        // Waits for a dialog that has a txtMessage view, since another dialog may be the latest at
        // first.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null));
        assertEquals("A started competition cannot be changed",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        // After a refusal the form stays open so the user can see the message.
        assertTrue(!form.isFinishing());
    }

    /** A 1x1 PNG, as the crop screen would hand back. */
    static File png() throws Exception {
        // Each call writes a new temporary file.
        File f = File.createTempFile("img", ".png");
        Files.write(f.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        return f;
    }

    /**
     * What the crop screen hands back. The picture goes as a plain path: Robolectric's legacy ImageDecoder (no
     * native graphics on this machine) cannot open the file:// form that ImageView.setImageURI decodes.
     */
    static Intent cropResult() throws Exception {
        // Only the picture's location is set in the crop result; the other three arguments are
        // null.
        return new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(null, Uri.parse(png().getPath()), null, null));
    }

    /**
     * Opens nothing itself: the caller has already clicked the select button, and this waits for
     * the modal. It then clicks the first row whose text matches exactly, or fails if none does.
     */
    private static void pick(FragmentActivity a, String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // find returns the first SelectModalFragment, so the previous picker must have closed
        // before the next one is opened.
        assertTrue(idleUntil(() -> find(a, SelectModalFragment.class) != null));
        SelectModalFragment modal = find(a, SelectModalFragment.class);
        ListView list = modal.requireView().findViewById(R.id.lstContent);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(((SelectModalFragment.SelectItem) list.getAdapter().getItem(i)).getText())) {
                // performItemClick with a null view calls the list's item listener with position
                // and id both i.
                list.performItemClick(null, i, i);
                // Runs the looper so the choice lands and the modal closes before the next pick.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
