/*
 * Drives the log-in, sign-up, phone verification, password recovery and password change screens
 * under Robolectric, and checks each outcome both on screen and by calling the API directly. A
 * fresh StandInServer is created before each test and stopped after it. Helpers type into
 * CustomEditText fields, click views, pick a country from CountriesModalFragment, and wait through
 * StandInServer.idleUntil for the next started activity or dialog. apiLogIn and apiUsername read
 * server state back. codesSentTo counts the verification codes the server has logged, so tests can
 * tell when a resend has gone out.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.network.ApiClient;
import app.ui2.CountriesModalFragment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.models.responses.LoginResponse;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area B: log in, sign up, phone verification, password recovery and change, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps accounts, passwords and sent codes from one test out of the
        // next; the tests rely on the users and passwords it starts with.
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        // Stopping here releases the server even when a test fails, because @After runs either
        // way.
        server.stop();
    }

    /**
     * Casts to CustomEditText, so this only works on fields of that type; any other view throws
     * ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((CustomEditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // performClick runs the click listener synchronously, but any work the listener hands to
        // the server still has to be waited for.
        a.findViewById(id).performClick();
    }

    /** Opens the country picker through the code field, searches the dial code and picks the first match. */
    private static void pickCountry(FragmentActivity a, String search) throws Exception {
        // Clicking the code field opens the picker sheet; the wait below covers the sheet being
        // added asynchronously.
        click(a, R.id.cedtCode);
        StandInServer.idleUntil(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        // Assumes the picker is the first fragment in the support manager once it appears.
        CountriesModalFragment sheet = (CountriesModalFragment) a.getSupportFragmentManager().getFragments().get(0);
        ((EditText) sheet.requireView().findViewById(R.id.edtSearch)).setText(search);
        ListView list = sheet.requireView().findViewById(R.id.lstContent);
        // Position 0 is the first row left after the search filter, so the search text must narrow
        // the list to the wanted country; "98", "Iran" and "+98" all end up as +98 in these tests.
        list.performItemClick(null, 0, 0);
        // Waiting until no fragments remain confirms the sheet has closed and handed its choice
        // back before the caller types further.
        StandInServer.idleUntil(() -> a.getSupportFragmentManager().getFragments().isEmpty());
    }

    private static Intent next(Activity a) throws Exception {
        // A one-slot array lets the condition lambda store the intent it pops, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is fetched inside the
        // condition rather than peeked and fetched again; if the wait gives up, next[0] stays null
        // and the caller fails on it.
        StandInServer.idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The intent LoginActivity starts when this link is clicked. */
    private static Intent opened(int link) throws Exception {
        // setup() runs a fresh LoginActivity through create, start and resume, so its links are
        // wired before the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, link);
        // Callers build the target screen from this intent, so that screen starts exactly as
        // LoginActivity launched it.
        return next(login);
    }

    private static String dialogMessage() throws Exception {
        // Waits for any dialog to appear, then reads the message view of the latest one.
        StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Throws NullPointerException if the latest dialog has no txtMessage view.
        return ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString();
    }

    private static LoginResponse apiLogIn(String user, String pass) throws Exception {
        // Calls the login endpoint directly and blocks until it answers; Retrofit's body() is null
        // for a non-success response, which the tests use to show that an old password no longer
        // works.
        return ApiClient.getInstance().getService().login(user, pass, null, "test", "test").execute().body();
    }

    private static String apiUsername() throws Exception {
        // Reads the account the client now answers as, which shows which credential the screen
        // left in place.
        return ApiClient.getInstance().getService().getUserInfo().execute().body().getUser().getUsername();
    }

    /** How many codes the server has "sent" by SMS to this number. */
    private long codesSentTo(String phone) {
        // The trailing space in the prefix stops a number from matching a longer one that starts
        // with it; for example, "code for +98912 " does not match a line for +989125550000.
        return server.output.stream().filter(l -> l.startsWith("code for " + phone + " ")).count();
    }

    private static RequestBody text(String s) {
        // Wraps a plain string as a text/plain part, the form signUp takes for each field.
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    @Test
    public void logInByUsernameStoresTheCredentialAndRestartsSplash() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Switch) login.findViewById(R.id.switchPhoneUsername)).setChecked(true);
        // With the switch checked, the username field is used instead of the phone and dial code.
        type(login, R.id.cedtUsername, "reza");
        type(login, R.id.cedtpassword, "secret4");
        click(login, R.id.btnLogin);
        // Success starts SplashActivity, and LoginActivity finishes itself.
        assertEquals(SplashActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The API now answers as reza, so the stored credential is the one the client uses.
        assertEquals("reza", apiUsername());
    }

    @Test
    public void logInByPhoneJoinsThePickedDialCodeAndDropsTheLeadingZero() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Searching "98" picks a row whose code, +98, lands in both the dialCode field and the
        // code view.
        pickCountry(login, "98");
        assertEquals("+98", login.dialCode);
        assertEquals("+98", ((CustomEditText) login.findViewById(R.id.cedtCode)).getText());
        // The typed 09120000002 is joined to the dial code without its leading zero, giving
        // +989120000002, which logs in as omid.
        type(login, R.id.cedtPhone, "09120000002");
        type(login, R.id.cedtpassword, "secret2");
        click(login, R.id.btnLogin);
        assertEquals(SplashActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("omid", apiUsername());
    }

    @Test
    public void logInRefusesMissingFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No country has been picked, so the dial code check fails first even though the phone and
        // password are filled.
        type(login, R.id.cedtPhone, "09120000001");
        type(login, R.id.cedtpassword, "secret1");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.error_country_code), ShadowToast.getTextOfLatestToast());

        ((Switch) login.findViewById(R.id.switchPhoneUsername)).setChecked(true);
        // In username mode the username is still empty, so the username error comes next; the
        // password typed earlier stays in its field.
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.error_user_name), ShadowToast.getTextOfLatestToast());

        type(login, R.id.cedtUsername, "sara");
        // Both fields are now filled, so the request reaches the server and its error text is
        // shown in a dialog instead of a toast.
        type(login, R.id.cedtpassword, "wrong");
        click(login, R.id.btnLogin);
        assertEquals("Wrong username or password", dialogMessage());
        // A failed login must leave no stored credential.
        assertNull(App.preferences.getString("credential", null));
    }

    @Test
    public void signUpSendsTheFormWithTheCroppedAvatarAndOpensVerification() throws Exception {
        // Opening sign-up through the link checks the link too, and starts SignupActivity with the
        // intent LoginActivity fired.
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, opened(R.id.tvSignup)).setup().get();
        type(signup, R.id.cedtName, "Ali");
        type(signup, R.id.cedtUsername, "ali");
        type(signup, R.id.cedtEmail, "ali@example.org");
        // Searching by country name works as well as searching by code; the resulting phone is
        // checked below as +989121112233.
        pickCountry(signup, "Iran");
        type(signup, R.id.cedtPhone, "09121112233");
        type(signup, R.id.cedtPassword, "pass1");
        type(signup, R.id.cedtPasswordRepeat, "pass1");

        click(signup, R.id.tvSelectImage);
        // The image link starts the cropper for a result; 203 is the cropper library's own request
        // code.
        ShadowActivity.IntentForResult crop = shadowOf(signup).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(203, crop.requestCode);
        // Clearing the queue drops the cropper intent, so next() below sees only the verification
        // screen.
        shadowOf(signup).clearNextStartedActivities();
        File picked = File.createTempFile("avatar", ".png");
        // A real 40x40 PNG is written, so an actual image sits behind the returned URI.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picked);
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(null, Uri.fromFile(picked), null, new Rect(0, 0, 40, 40)));
        // Delivering RESULT_OK with a CropImage.ActivityResult is how the cropper hands back its
        // output; the rectangle covers the whole 40x40 image.
        shadowOf(signup).receiveResult(crop.intent, Activity.RESULT_OK, result);
        // The test waits until tempFile exists and is non-empty before submitting, because it is
        // not filled at once.
        assertTrue(StandInServer.idleUntil(() -> signup.tempFile != null && signup.tempFile.length() > 0));

        click(signup, R.id.btnSubmit);
        Intent verify = next(signup);
        assertEquals(PhoneVerificationActivity.class.getName(), verify.getComponent().getClassName());
        // The phone extra is the dial code joined to the number without its leading zero.
        assertEquals("+989121112233", verify.getStringExtra("phone"));
        assertTrue(signup.isFinishing());
        // Logging in through the API shows what the server kept: validation step 1, the name, and
        // an image.
        LoginResponse kept = apiLogIn("ali", "pass1");
        assertEquals(Integer.valueOf(1), kept.getValidationStep());
        assertEquals("Ali", kept.getUser().getName());
        assertNotNull(kept.getUser().getImage());
        // getInt defaults to 0, so if the activity had not stored the new user's id, this
        // comparison would fail.
        assertEquals((int) kept.getUser().getId(), App.preferences.getInt("userId", 0));
    }

    @Test
    public void signUpChecksTheFormInOrderAndShowsTheServersMessage() throws Exception {
        // Built without an intent, because only the form checks and the server's reply matter
        // here.
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        click(signup, R.id.btnSubmit);
        // An empty form fails on the name first, before any other field.
        assertEquals(signup.getString(R.string.error_name), ShadowToast.getTextOfLatestToast());
        type(signup, R.id.cedtName, "Sara");
        type(signup, R.id.cedtUsername, "sara");
        type(signup, R.id.cedtEmail, "s@example.org");
        type(signup, R.id.cedtPhone, "09120000009");
        // With every other field filled, the mismatched passwords "a" and "b" fail the repeat
        // check.
        type(signup, R.id.cedtPassword, "a");
        type(signup, R.id.cedtPasswordRepeat, "b");
        click(signup, R.id.btnSubmit);
        assertEquals(signup.getString(R.string.error_repeat_pass), ShadowToast.getTextOfLatestToast());
        type(signup, R.id.cedtPasswordRepeat, "a");
        // A channel URL that is not YouTube is refused once the passwords match.
        type(signup, R.id.cedtChannel, "http://example.org/me");
        click(signup, R.id.btnSubmit);
        assertEquals(signup.getString(R.string.error_youtube_channel), ShadowToast.getTextOfLatestToast());
        // An empty channel passes the channel check.
        type(signup, R.id.cedtChannel, "");
        click(signup, R.id.btnSubmit);
        // sara is already registered, so the server rejects the request and its message is shown
        // in a dialog.
        assertEquals("This username or phone number is already registered.", dialogMessage());
    }

    /** A user signed up as SignupActivity does, with its phone number. */
    private String signedUp() throws Exception {
        // The dial code and number are already joined, as SignupActivity sends them.
        String phone = "+989125550000";
        // The image part is null; execute() blocks until the server has answered, so the user
        // exists before the test goes on.
        ApiClient.getInstance().getService().signUp(text("Nima"), text("nima"), text("n@example.org"), text(phone),
                text("pw1"), text(""), text(""), text("d"), null).execute();
        return phone;
    }

    @Test
    public void unverifiedLogInOpensVerificationWhichResendsTheCodeThenStoresTheCredential() throws Exception {
        String phone = signedUp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Switch) login.findViewById(R.id.switchPhoneUsername)).setChecked(true);
        type(login, R.id.cedtUsername, "nima");
        type(login, R.id.cedtpassword, "pw1");
        // The account exists but its phone is unverified, so login opens verification instead of
        // Splash.
        click(login, R.id.btnLogin);
        Intent intent = next(login);
        assertEquals(PhoneVerificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(phone, intent.getStringExtra("phone"));
        // No credential is stored before the code is confirmed.
        assertNull(App.preferences.getString("credential", null));

        PhoneVerificationActivity verify = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
        // The test waits for two codes before clicking anything, so the resend below is checked as
        // a rise from a known count of two to three.
        assertTrue(StandInServer.idleUntil(() -> codesSentTo(phone) == 2));
        click(verify, R.id.tvResend);
        assertTrue(StandInServer.idleUntil(() -> codesSentTo(phone) == 3));
        // lastCode is the newest code, the resent one; confirming it stores the credential and
        // starts Splash.
        type(verify, R.id.cedtCode, server.lastCode());
        click(verify, R.id.btnSendCode);
        assertEquals(SplashActivity.class.getName(), next(verify).getComponent().getClassName());
        assertEquals("nima", apiUsername());
    }

    @Test
    public void verifyPhoneRefusesAnEmptyCodeAndShowsTheServersMessageForAWrongOne() throws Exception {
        // Opens verification directly with the phone extra, for the freshly signed-up number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class).putExtra("phone", signedUp());
        PhoneVerificationActivity verify = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
        // An empty code is refused with a toast.
        click(verify, R.id.btnSendCode);
        assertEquals(verify.getString(R.string.error_verification_code), ShadowToast.getTextOfLatestToast());
        // "0" is not the code that was sent, so the server's error is shown and no credential is
        // stored.
        type(verify, R.id.cedtCode, "0");
        click(verify, R.id.btnSendCode);
        assertEquals("The code is wrong", dialogMessage());
        assertNull(App.preferences.getString("credential", null));
    }

    @Test
    public void recoverThePasswordByPhoneWithTheResentCode() throws Exception {
        // The recovery screen is reached through LoginActivity's forget link.
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, opened(R.id.tvForgetPass)).setup().get();
        // Searching with the plus sign also picks +98.
        pickCountry(forget, "+98");
        type(forget, R.id.cedtPhone, "09120000003");
        click(forget, R.id.btnRecover);
        Intent intent = next(forget);
        assertEquals(ForgetPhoneVerificationActivity.class.getName(), intent.getComponent().getClassName());
        // 09120000003 becomes +989120000003: the dial code is joined and the leading zero dropped.
        assertEquals("+989120000003", intent.getStringExtra("phone"));
        assertTrue(forget.isFinishing());

        ForgetPhoneVerificationActivity verify = Robolectric.buildActivity(ForgetPhoneVerificationActivity.class, intent).setup().get();
        // The wait needs both the second code and the second toast, so the latest toast read below
        // belongs to the resend.
        click(verify, R.id.tvResend);
        assertTrue(StandInServer.idleUntil(() -> codesSentTo("+989120000003") == 2 && ShadowToast.shownToastCount() == 2));
        assertEquals(verify.getString(R.string.recovery_password_link_sent_successfully), ShadowToast.getTextOfLatestToast());
        // lastCode is the resent code, which the server accepts.
        type(verify, R.id.cedtCode, server.lastCode());
        type(verify, R.id.cedtPassword, "fresh3");
        type(verify, R.id.cedtRepeatPassword, "fresh3");
        click(verify, R.id.btnSendCode);
        // The screen finishes after a successful change; the toast is checked after that.
        assertTrue(StandInServer.idleUntil(verify::isFinishing));
        assertEquals(verify.getString(R.string.change_pass_successfully), ShadowToast.getTextOfLatestToast());
        // The new password logs nika in, while the old one gets a non-success response and so a
        // null body.
        assertNotNull(apiLogIn("nika", "fresh3").getApiToken());
        assertNull(apiLogIn("nika", "secret3"));
    }

    @Test
    public void recoveryChecksTheRepeatAndShowsTheServersMessageForAnUnknownContact() throws Exception {
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        ((Switch) forget.findViewById(R.id.switchPhoneEmail)).setChecked(true);
        // In email mode with the email empty, the email error shows.
        click(forget, R.id.btnRecover);
        assertEquals(forget.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.cedtEmail, "nobody@example.org");
        // An address the server does not know is sent and refused with its message.
        click(forget, R.id.btnRecover);
        assertEquals("User not found", dialogMessage());

        // Here the phone extra holds an email address; the mismatched passwords stop the form at
        // the repeat check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPhoneVerificationActivity.class).putExtra("phone", "sara@example.org");
        ForgetPhoneVerificationActivity verify = Robolectric.buildActivity(ForgetPhoneVerificationActivity.class, intent).setup().get();
        type(verify, R.id.cedtCode, "12345");
        type(verify, R.id.cedtPassword, "a");
        type(verify, R.id.cedtRepeatPassword, "b");
        click(verify, R.id.btnSendCode);
        assertEquals(verify.getString(R.string.error_repeat_pass), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeThePasswordFromTheProfileThenTheNewOneLogsIn() throws Exception {
        // Logs the client in as sara, so ProfileActivity and ChangePassActivity act for that
        // account.
        server.logIn("sara", "secret1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(profile, R.id.tvChangePassword);
        // next() returns the intent ProfileActivity started, and the change screen is built from
        // it.
        Intent intent = next(profile);
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class, intent).setup().get();
        type(change, R.id.cedtOldPassword, "secret1");
        type(change, R.id.cedtNewPassword, "better1");
        type(change, R.id.cedtRepeatPassword, "better1");
        click(change, R.id.btnSubmit);
        // Success closes the screen and shows a toast; the server then accepts only the new
        // password.
        assertTrue(StandInServer.idleUntil(change::isFinishing));
        assertEquals(change.getString(R.string.change_pass_successfully), ShadowToast.getTextOfLatestToast());
        assertNotNull(apiLogIn("sara", "better1").getApiToken());
        assertNull(apiLogIn("sara", "secret1"));
    }

    @Test
    public void changePasswordChecksTheRepeatAndShowsTheServersMessageForAWrongOldOne() throws Exception {
        server.logIn("omid", "secret2");
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        type(change, R.id.cedtOldPassword, "secret2");
        type(change, R.id.cedtNewPassword, "n1");
        type(change, R.id.cedtRepeatPassword, "n2");
        // The new passwords n1 and n2 differ, so the repeat check fails with a toast.
        click(change, R.id.btnSubmit);
        assertEquals(change.getString(R.string.error_repeat_pass), ShadowToast.getTextOfLatestToast());
        type(change, R.id.cedtOldPassword, "wrong");
        type(change, R.id.cedtRepeatPassword, "n1");
        // With the repeat now n1, the wrong old password reaches the server and its message
        // appears in a dialog.
        click(change, R.id.btnSubmit);
        assertEquals("The current password is wrong", dialogMessage());
    }
}
