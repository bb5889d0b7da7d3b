/*
 * Walks through the profile area under Robolectric: the user's own profile and drawer, other
 * users' profiles, profile editing, favourite tags, theme and language, the five
 * identity-verification steps, and logging out. setUp gives every test a fresh StandInServer
 * logged in as sara and stores userId 1; tearDown stops the server. Tests click through the
 * screens, build each started activity from the intent the previous one fired, and wait with
 * idleUntil for results to appear. They then read server state back through the BosterApi taken in
 * setUp. Helpers find shown sheets by type, answer the cropper with a small file, and look up a
 * verification step by name.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import static ir.welrovik.app.android.boster.play.StandInServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialogs.LanguagePickerSheet;
import app.dialogs.OthersProfileModal;
import app.dialogs.ThemePickerSheet;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.ReportDialog;

import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImage;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.models.AuthStep;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;
import ir.welrovik.app.android.boster.play.views.activities.TermsActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.WithdrawalMainActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.FavoriteTagsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.FollowersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddBankAccountActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddBirthCertificateActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddUtilityBillActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AuthenticationActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area C: own and other users' profiles, edit profile, favourite tags, theme, language, verification, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Created fresh in setUp, so follows, tags, passwords and step statuses never carry over
     * between tests.
     */
    private StandInServer server;
    /**
     * Taken from ApiClient after logIn and used to check what the server stored.
     */
    private BosterApi api;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        server.logIn("sara", "secret1");
        // commit() writes synchronously, so the id is in place before any activity reads it.
        App.preferences.edit().putInt("userId", 1).commit();
        api = ApiClient.getInstance().getService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        // Works for any TextView subclass; a view of another type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent open(Class<?> screen) {
        // An explicit intent for a screen; tests add extras such as userId to it.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        // Idling the main looper first lets pending fragment transactions commit, so a sheet that
        // was just requested is in the manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test, naming the fragment type, when no fragment of that type is shown.
        throw new AssertionError(type + " not shown");
    }

    private static String next(Activity a) {
        // Pops the next started intent without waiting, so callers use it only after the start has
        // happened; an empty queue gives a NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** ProfileActivity as HomeFragment opens it, with its drawer opened by the toolbar's settings button. */
    private static ProfileActivity profileWithDrawer(String name) throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Waits until the name matches, so the profile has loaded before the toolbar's first
        // child, the settings button, is clicked to open the drawer.
        assertTrue(idleUntil(() -> name.equals(text(profile, R.id.tvName))));
        ((Toolbar) profile.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        return profile;
    }

    /** Answers the crop stand-in's request the way CropImageActivity does, with a cropped file. */
    private static void crop(Activity a) throws Exception {
        // The file holds three bytes, not a real image.
        File file = File.createTempFile("crop", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Unlike the sign-up test, no crop rectangle is passed.
        Intent data = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, Uri.fromFile(file), null, null));
        // Answers the most recent startActivityForResult and removes it from the queue, so the
        // click that opened the cropper must come just before this call.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    private AuthStep step(String name) throws Exception {
        // Fetches the steps again on each call, so the status read is the server's current one; a
        // name that is not found returns null.
        for (AuthStep s : api.getAuthSteps().execute().body().getSteps()) {
            if (name.equals(s.getStep())) {
                return s;
            }
        }
        return null;
    }

    private String savedName() {
        try {
            // Wrapping IOException as AssertionError lets this method be called from a condition
            // lambda without a throws clause.
            return api.getUserInfo().execute().body().getUser().getName();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void ownProfileShowsItsStatsFollowersAndDrawer() throws Exception {
        ProfileActivity profile = profileWithDrawer("Sara");
        // Sara starts with one follower, reza, as the followers list below confirms.
        assertEquals("1", text(profile, R.id.tvFollowersCount));
        assertEquals("sara", text(profile, R.id.tvMenuUsername));
        // The drawer shows the username and the invite code from the profile response.
        assertEquals("SARA1", text(profile, R.id.tvMenuInviteCode));
        // Each drawer item starts its own screen; next() pops that intent, so the following check
        // sees only the next one.
        profile.findViewById(R.id.btnMenuInteresting).performClick();
        assertEquals(FavoriteTagsActivity.class.getName(), next(profile));
        profile.findViewById(R.id.btnMenuAuthentication).performClick();
        assertEquals(AuthenticationActivity.class.getName(), next(profile));

        profile.findViewById(R.id.layoutFollowers).performClick();
        // The followers screen is built from the intent the followers row started.
        FollowersListActivity list = Robolectric.buildActivity(FollowersListActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.lstContent);
        assertTrue(idleUntil(() -> rows.getAdapter().getCount() == 1));
        assertEquals("reza", ((User) rows.getAdapter().getItem(0)).getUsername());
    }

    @Test
    public void connectWalletOpensTheConnectPageThenTheProfileShowsTheAddress() throws Exception {
        ProfileActivity profile = profileWithDrawer("Sara");
        // The address line stays hidden while no wallet is connected.
        assertEquals(View.GONE, profile.findViewById(R.id.tvWalletAddress).getVisibility());
        profile.findViewById(R.id.tvConnectToMetaMask).performClick();
        // The browser intent appears only after asynchronous work, so the test waits for it.
        assertTrue(idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null));
        Intent browser = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        new URL(browser.getDataString()).openStream().close(); // the browser opens the page
        // A new ProfileActivity loads the profile again, which now carries the address set by the
        // page visit.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        String address = api.getUserInfo().execute().body().getUser().getWalletAddress();
        // The shown text contains the address rather than equalling it.
        assertTrue(idleUntil(() -> text(again, R.id.tvWalletAddress).contains(address)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvWalletAddress).getVisibility());
    }

    @Test
    public void otherUserFollowUnfollowAndPromote() throws Exception {
        // User 4 is Reza, already followed by sara, so the unfollow button shows first.
        UserDetailsActivity user = Robolectric.buildActivity(UserDetailsActivity.class, open(UserDetailsActivity.class).putExtra("userId", 4)).setup().get();
        assertTrue(idleUntil(() -> "Reza".equals(text(user, R.id.tvName))));
        assertEquals("2", text(user, R.id.tvFollowersCount));
        assertEquals(View.VISIBLE, user.findViewById(R.id.btnUnfollow).getVisibility());

        user.findViewById(R.id.btnUnfollow).performClick();
        // Unfollowing swaps the buttons and lowers the count from 2 to 1, and the server's
        // followers list agrees.
        assertTrue(idleUntil(() -> user.findViewById(R.id.btnFollow).getVisibility() == View.VISIBLE));
        assertEquals("1", text(user, R.id.tvFollowersCount));
        assertEquals(1, api.getFollowers(4, 0, 1).execute().body().getUsers().size());
        user.findViewById(R.id.btnFollow).performClick();
        // Following again brings the count back to 2, both on screen and on the server.
        assertTrue(idleUntil(() -> "2".equals(text(user, R.id.tvFollowersCount))));
        assertEquals(2, api.getFollowers(4, 0, 1).execute().body().getUsers().size());

        user.findViewById(R.id.btnPromote).performClick();
        // The promote button passes the username, not the id, to AddPromotionActivity.
        Intent promote = shadowOf(user).getNextStartedActivity();
        assertEquals(AddPromotionActivity.class.getName(), promote.getComponent().getClassName());
        assertEquals("reza", promote.getStringExtra("userName"));
    }

    @Test
    public void othersProfileSheetSharesReportsAndBlocks() throws Exception {
        UserDetailsActivity user = Robolectric.buildActivity(UserDetailsActivity.class, open(UserDetailsActivity.class).putExtra("userId", 4)).setup().get();
        // Waits until the activity holds the loaded user before the toolbar's second child opens
        // the sheet.
        assertTrue(idleUntil(() -> user.user != null));
        ((Toolbar) user.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        OthersProfileModal menu = shown(user, OthersProfileModal.class);
        menu.getView().findViewById(R.id.tvShare).performClick();
        Intent share = shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent; its text is share_others_profile_text filled with
        // the user id 4.
        assertEquals(user.getString(R.string.share_others_profile_text, "4"), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        menu.getView().findViewById(R.id.tvReport).performClick();
        // Report opens a ReportDialog as the latest dialog; sending closes it and shows a toast.
        ReportDialog report = (ReportDialog) ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.edtMessage)).setText("spam");
        report.findViewById(R.id.btnSend).performClick();
        assertTrue(idleUntil(() -> !report.isShowing()));
        assertEquals(user.getString(R.string.report_sended), ShadowToast.getTextOfLatestToast());

        ((Toolbar) user.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        // The sheet closed after the report, so it is opened again for the block.
        OthersProfileModal sheet = shown(user, OthersProfileModal.class);
        sheet.getView().findViewById(R.id.tvBlock).performClick();
        // btnFirst in the confirmation dialog confirms the block.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertTrue(idleUntil(() -> !sheet.isAdded()));
        // After the block, sara (id 1) is no longer among Reza's followers.
        assertEquals(0, api.getFollowers(4, 0, 1).execute().body().getUsers().stream().filter(u -> u.getId() == 1).count());
    }

    @Test
    public void editProfileSavesAndTheProfileShowsIt() throws Exception {
        // userId 1 is the logged-in user, so this edits sara's own profile.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, open(EditProfileActivity.class).putExtra("userId", 1)).setup().get();
        CustomEditText name = edit.findViewById(R.id.cedtName);
        // The form fills asynchronously, so the test waits for the current name before changing
        // it.
        assertTrue(idleUntil(() -> "Sara".equals(name.getText())));
        name.setText("Sara K");
        edit.findViewById(R.id.tvChangeImage).performClick();
        // The image link starts the cropper, and crop() answers it with a file.
        crop(edit);
        ((Toolbar) edit.findViewById(R.id.toolbar)).getChildAt(2).performClick();
        // The toolbar's third child saves; the server is polled until the name has changed.
        assertTrue(idleUntil(() -> savedName().equals("Sara K")));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertTrue(idleUntil(() -> "Sara K".equals(text(profile, R.id.tvName))));
        // The new image is stored under a /files/ path.
        assertTrue(api.getUserInfo().execute().body().getUser().getImage().contains("/files/"));
    }

    @Test
    public void editProfileRefusesAChannelThatIsNotYouTube() throws Exception {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, open(EditProfileActivity.class).putExtra("userId", 1)).setup().get();
        CustomEditText channel = edit.findViewById(R.id.cedtChannel);
        // Waits for the current channel to load, then replaces it with a bare name.
        assertTrue(idleUntil(() -> !channel.getText().isEmpty()));
        channel.setText("my_channel");
        ((Toolbar) edit.findViewById(R.id.toolbar)).getChildAt(2).performClick();
        // The bare name is refused with a toast, and the server keeps its youtube.com channel.
        assertEquals(edit.getString(R.string.error_youtube_channel), ShadowToast.getTextOfLatestToast());
        assertTrue(api.getUserInfo().execute().body().getUser().getChannelName().contains("youtube.com"));
    }

    @Test
    public void favoriteTagsAddsASuggestedTagAndSaves() throws Exception {
        FavoriteTagsActivity tags = Robolectric.buildActivity(FavoriteTagsActivity.class).setup().get();
        CustomTagBox box = tags.findViewById(R.id.tagBox);
        // One tag loads first; the saved list below shows it is fifa.
        assertTrue(idleUntil(() -> box.getTags().size() == 1));
        box.tagInput.setText("pubg");
        // Typing pubg shows exactly one suggestion, and clicking it adds the tag.
        assertTrue(idleUntil(() -> box.suggestTagsLayout.getChildCount() == 1));
        box.suggestTagsLayout.getChildAt(0).performClick();
        tags.findViewById(R.id.btnSubmit).performClick();
        assertTrue(idleUntil(tags::isFinishing));
        // The saved tags keep their order: the loaded one first, then the new one.
        assertEquals(List.of("fifa", "pubg"), api.getFavoriteTags().execute().body().getTags());
    }

    @Test
    public void themeSheetStoresTheThemeAndRestartsThroughSplash() throws Exception {
        ProfileActivity profile = profileWithDrawer("Sara");
        profile.findViewById(R.id.btnMenuTheme).performClick();
        ListView themes = shown(profile, ThemePickerSheet.class).getView().findViewById(R.id.lstContent);
        // Row 1 stores "light" at once and restarts the app through SplashActivity.
        themes.performItemClick(null, 1, 1);
        assertEquals("light", App.preferences.getString("theme", null));
        assertEquals(SplashActivity.class.getName(), next(profile));
        assertTrue(profile.isFinishing());
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // A new activity picks up AppLight from the stored preference.
        assertEquals(R.style.AppLight, (int) shadowOf(again).callGetThemeResId());
    }

    private static String homeTabTitle(MainActivity main) {
        // Reads the label of the first tab, which is the second child of its custom view.
        TabLayout tabs = main.findViewById(R.id.tab);
        return ((TextView) ((ViewGroup) tabs.getTabAt(0).getCustomView()).getChildAt(1)).getText().toString();
    }

    @Test
    public void languageItemSwitchesBackToEnglishAndTheHomeScreenFollowsOnResume() throws Exception {
        // Persian, as the first-run sheet stores it: the home screen applies it.
        App.preferences.edit().putString("app_language", "fa").putString("app_country", "IR").commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the home screen finish applying the stored locale before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("خانه", homeTabTitle(home.get()));
        // Pausing and stopping keeps home alive in the background, so restart().resume() later
        // runs its resume path.
        home.pause().stop();

        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        assertTrue(idleUntil(() -> "Sara".equals(text(screen.get(), R.id.tvName))));
        ((Toolbar) screen.get().findViewById(R.id.toolbar)).getChildAt(0).performClick();
        screen.get().findViewById(R.id.btnMenuLanguage).performClick();
        ListView languages = shown(screen.get(), LanguagePickerSheet.class).getView().findViewById(R.id.lstContent);
        // Row 0 is English; the change applies to the open screen at once, as its strings and
        // left-to-right layout show.
        languages.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", App.preferences.getString("app_language", null));
        assertEquals("Select language", screen.get().getString(R.string.select_language));
        assertEquals(View.LAYOUT_DIRECTION_LTR, screen.get().getResources().getConfiguration().getLayoutDirection());

        // Back: the home screen, still in Persian, is recreated in English when it resumes.
        screen.pause().stop().destroy();
        // Returning to a stopped activity calls restart and then resume, in that order.
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", homeTabTitle(home.get()));
    }

    @Test
    public void logOutClearsTheCredentialAndSplashOpensLogin() throws Exception {
        ProfileActivity profile = profileWithDrawer("Sara");
        // Log out asks for confirmation, and btnFirst confirms it.
        profile.findViewById(R.id.btnMenuLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        // The credential is gone, and the profile finishes after starting SplashActivity.
        assertNull(App.preferences.getString("credential", null));
        assertTrue(profile.isFinishing());
        // SplashActivity reads these preferences; setting them points it at this test's server and
        // marks the language as already chosen.
        App.preferences.edit().putString("api_base_url", server.url).putBoolean("languageSet", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // With no credential stored, the splash goes on to LoginActivity.
        assertTrue(idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), next(splash));
    }

    @Test
    public void verificationStepsRulesBankAccountAndIdCard() throws Exception {
        ActivityController<AuthenticationActivity> screen = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        AuthenticationActivity auth = screen.get();
        LinearLayout steps = auth.findViewById(R.id.layoutSteps);
        // Waits until all five step rows are shown.
        assertTrue(idleUntil(() -> steps.getChildCount() == 5));

        // Row 0 is the rules step, which opens TermsActivity; the terms text loads asynchronously
        // and accepting it finishes the screen.
        steps.getChildAt(0).findViewById(R.id.layoutMain).performClick();
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> text(terms, R.id.tvTerms).length() > 0));
        terms.findViewById(R.id.btnAccept).performClick();
        assertTrue(idleUntil(terms::isFinishing));

        // Row 3 is the bank account step.
        steps.getChildAt(3).findViewById(R.id.layoutMain).performClick();
        AddBankAccountActivity bank = Robolectric.buildActivity(AddBankAccountActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        ((CustomEditText) bank.findViewById(R.id.cedtBankName)).setText("Sample Bank");
        ((CustomEditText) bank.findViewById(R.id.cedtIbanNumber)).setText("IR12");
        bank.findViewById(R.id.btnSendRequest).performClick();
        // "IR12" is refused as an IBAN, while the 26-character IR120000000000000000000001, sent
        // together with a card number, goes through.
        assertEquals(bank.getString(R.string.error_iban), ShadowToast.getTextOfLatestToast());
        ((CustomEditText) bank.findViewById(R.id.cedtIbanNumber)).setText("IR120000000000000000000001");
        ((CustomEditText) bank.findViewById(R.id.cedtCardNumber)).setText("6037000000000001");
        bank.findViewById(R.id.btnSendRequest).performClick();
        assertTrue(idleUntil(bank::isFinishing));

        // Row 1 is the ID card step; its help link starts UserVerificationHelpActivity, which is
        // built only to show it starts.
        steps.getChildAt(1).findViewById(R.id.layoutMain).performClick();
        AddIDCARDActivity card = Robolectric.buildActivity(AddIDCARDActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.tvHelp).performClick();
        Robolectric.buildActivity(UserVerificationHelpActivity.class, shadowOf(card).getNextStartedActivity()).setup();
        ((CustomEditText) card.findViewById(R.id.cedtName)).setText("Sara K");
        ((CustomEditText) card.findViewById(R.id.cedtNationalId)).setText("0012345678");
        card.findViewById(R.id.btnSendRequest).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        // Sending with no images yields a dialog asking for the name, national code and three
        // images.
        assertEquals("Enter your name, national code and the three images", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        // Front, back and selfie each start the cropper, and crop() answers it right after each
        // click.
        for (int id : new int[]{R.id.tvFront, R.id.tvBack, R.id.tvSelfie}) {
            card.findViewById(id).performClick();
            crop(card);
        }
        card.findViewById(R.id.btnSendRequest).performClick();
        assertTrue(idleUntil(card::isFinishing));

        // Accepting the terms approves the rules step at once, while the bank and card submissions
        // stay pending.
        assertEquals("approved", step("rules").getStatus());
        assertEquals("pending", step("bank_account").getStatus());
        assertEquals("pending", step("id_card").getStatus());
        // Pausing and resuming shows the steps again: the approved rules row loses its click
        // listener, and the bank row shows the pending text.
        screen.pause().resume();
        assertTrue(idleUntil(() -> steps.getChildCount() == 5 && !steps.getChildAt(0).findViewById(R.id.layoutMain).hasOnClickListeners()));
        assertEquals(auth.getString(R.string.auth_status_pending), ((TextView) steps.getChildAt(3).findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void verificationStepsBirthCertificateAndUtilityBill() throws Exception {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        LinearLayout steps = auth.findViewById(R.id.layoutSteps);
        assertTrue(idleUntil(() -> steps.getChildCount() == 5));
        // Row 2 is the birth certificate step, which takes one image.
        steps.getChildAt(2).findViewById(R.id.layoutMain).performClick();
        AddBirthCertificateActivity birth = Robolectric.buildActivity(AddBirthCertificateActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        birth.findViewById(R.id.tvAdd).performClick();
        crop(birth);
        birth.findViewById(R.id.btnSendRequest).performClick();
        assertTrue(idleUntil(birth::isFinishing));

        // Row 4 is the utility bill step, which takes a bill image and a postal certificate image.
        steps.getChildAt(4).findViewById(R.id.layoutMain).performClick();
        AddUtilityBillActivity bill = Robolectric.buildActivity(AddUtilityBillActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        for (int id : new int[]{R.id.layoutUtilityBill, R.id.layoutPostalCertificate}) {
            bill.findViewById(id).performClick();
            crop(bill);
        }
        bill.findViewById(R.id.btnSendRequest).performClick();
        assertTrue(idleUntil(bill::isFinishing));
        // Both submissions stay pending on the server.
        assertEquals("pending", step("birth_certificate").getStatus());
        assertEquals("pending", step("utility_bill").getStatus());
    }

    @Test
    public void serverAskingForVerificationOffersTheVerificationScreen() throws Exception {
        WithdrawalMainActivity withdrawal = Robolectric.buildActivity(WithdrawalMainActivity.class).setup().get();
        // Waits for the available coins to load before entering an amount.
        assertTrue(idleUntil(() -> text(withdrawal, R.id.tvAvailableCoins).length() > 0));
        ((CustomEditText) withdrawal.findViewById(R.id.cedtCoins)).setText("100");
        ((CustomEditText) withdrawal.findViewById(R.id.cedtDesc)).setText("to my card");
        withdrawal.findViewById(R.id.btnSubmit).performClick();
        // The withdrawal ends in a dialog whose first button opens AuthenticationActivity.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertEquals(AuthenticationActivity.class.getName(), next(withdrawal));
    }
}
