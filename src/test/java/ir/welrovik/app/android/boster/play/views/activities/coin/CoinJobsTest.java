/*
 * Runs the coin screens against StandInServer, logging in first in each test: BuyCoinActivity,
 * GoogleAdsActivity, TransactionsListActivity and WithdrawalMainActivity. Outcomes are read from
 * the latest dialog's txtMessage through dialogMessage, from the latest toast through toastIs, and
 * from the balance the server reports through ApiClient afterwards. openWithdrawal and withdraw
 * split the withdrawal flow into loading the form and submitting an amount with a description.
 */
package ir.welrovik.app.android.boster.play.views.activities.coin;

import static ir.welrovik.app.android.boster.play.StandInServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area N: buy coins (web payment, unpaid here), rewarded ads, transactions, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown yet, so polling callers keep waiting.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString();
    }

    private static boolean toastIs(Activity activity, int text) {
        // False when no toast has been shown, since the resource text is never equal to null.
        return activity.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyCoinsOpensThePaymentPageAndTheServerCheckAnswersUnpaid() throws Exception {
        server.logIn("sara", "secret1");
        BuyCoinActivity activity = Robolectric.buildActivity(BuyCoinActivity.class).setup().get();
        RecyclerView packages = activity.findViewById(R.id.rcPackages);
        // The packages list loads three offers, and the total text contains 2000.
        assertTrue(idleUntil(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 3));
        assertTrue(((TextView) activity.findViewById(R.id.tvTotal)).getText().toString().contains("2000"));

        // Submitting with no package chosen only shows a toast and starts nothing.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toastIs(activity, R.string.select_package));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Lays out the list so the first row's view holder exists before its layoutMain is
        // clicked.
        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 400);
        packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutMain).performClick();
        // Choosing the first package sets offerId to 100.
        assertEquals(100, activity.offerId);
        activity.findViewById(R.id.btnSubmit).performClick();
        // A one-element array, because the lambda can capture only effectively final locals but
        // must store the intent it finds.
        Intent[] browser = new Intent[1];
        assertTrue(idleUntil(() -> (browser[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
        // The payment page is opened as a VIEW intent to a pay/ URL on the server.
        assertTrue(browser[0].getDataString().startsWith(server.url + "pay/"));

        // Back from the browser: the stand-in took no payment, so the check answers unpaid and nothing is credited.
        shadowOf(activity).receiveResult(browser[0], Activity.RESULT_OK, null);
        assertTrue(idleUntil(() -> "The payment was not confirmed".equals(dialogMessage())));
        assertFalse(activity.isFinishing());
        // The balance stays at 120.0, so nothing was credited.
        assertEquals(120.0, ApiClient.getInstance().getService().getTransactions().execute().body().getCoins().doubleValue(), 0);
    }

    @Test
    public void rewardedAdScreenShowsTheRewardAndThatNoAdLoaded() throws Exception {
        server.logIn("sara", "secret1");
        // rewardCoins is passed as a string and shown through coins_formula.
        Intent intent = new Intent().putExtra("rewardCoins", "15");
        GoogleAdsActivity activity = Robolectric.buildActivity(GoogleAdsActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.coins_formula, "15"), ((TextView) activity.findViewById(R.id.tvRewardCoins)).getText().toString());
        Button ads = activity.findViewById(R.id.btnAds);
        // No ad loads here, so the button ends up showing ads_loading_failed, disabled, with
        // rewardedAd left null.
        assertTrue(idleUntil(() -> activity.getString(R.string.ads_loading_failed).equals(ads.getText().toString())));
        assertFalse(ads.isEnabled());
        assertEquals(null, activity.rewardedAd);
    }

    @Test
    public void transactionsShowTheListAndBalanceAndLeadToWithdrawalAndBuying() throws Exception {
        server.logIn("sara", "secret1");
        TransactionsListActivity activity = Robolectric.buildActivity(TransactionsListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lstContent);
        assertTrue(idleUntil(() -> list.getAdapter() != null));
        // Two transactions and a 120.0 balance, the same balance the buy test checks afterwards.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.coins_formula, "120.0"), ((TextView) activity.findViewById(R.id.tvCoins)).getText().toString());

        activity.findViewById(R.id.btnWithdrawal).performClick();
        assertEquals(WithdrawalMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnBuyCoin).performClick();
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private WithdrawalMainActivity openWithdrawal(String user, String password) throws Exception {
        server.logIn(user, password);
        WithdrawalMainActivity activity = Robolectric.buildActivity(WithdrawalMainActivity.class).setup().get();
        TextView available = activity.findViewById(R.id.tvAvailableCoins);
        // A non-empty available-coins text marks the withdrawal data as loaded.
        assertTrue(idleUntil(() -> available.getText().length() > 0));
        return activity;
    }

    private static void withdraw(WithdrawalMainActivity activity, String coins) {
        ((CustomEditText) activity.findViewById(R.id.cedtCoins)).setText(coins);
        ((CustomEditText) activity.findViewById(R.id.cedtDesc)).setText("to my card");
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void withdrawalSendsTheRequestAndTheServerBlocksTheCoins() throws Exception {
        WithdrawalMainActivity activity = openWithdrawal("reza", "secret4");
        // This account shows 500.0 available and the tvCard value sent by the server.
        assertEquals("500.0", ((TextView) activity.findViewById(R.id.tvAvailableCoins)).getText().toString());
        assertEquals("6037000000000004", ((TextView) activity.findViewById(R.id.tvCard)).getText().toString());
        withdraw(activity, "150");
        assertTrue(idleUntil(() -> toastIs(activity, R.string.request_sent)));
        // 500.0 minus the 150 requested leaves the 350.0 the server reports afterwards.
        assertEquals(350.0, ApiClient.getInstance().getService().getWithdrawalMain().execute().body().getData().getCoins(), 0);
    }

    @Test
    public void withdrawalChecksTheAmountAndTheServerRules() throws Exception {
        WithdrawalMainActivity activity = openWithdrawal("reza", "secret4");
        // An empty amount is refused locally with error_coins, with no idling, before any request.
        withdraw(activity, "");
        assertTrue(toastIs(activity, R.string.error_coins));
        // 20 passes the local check, but the server refuses it with its minimum.
        withdraw(activity, "20");
        assertTrue(idleUntil(() -> "The minimum is 100.0 coins".equals(dialogMessage())));
        // Past the int range: the same refusal, and no request (a request's loading dialog is made before it is sent).
        ShadowToast.reset();
        Object loader = activity.progressHelper;
        // 3000000000 exceeds Integer.MAX_VALUE of 2147483647.
        withdraw(activity, "3000000000");
        assertTrue(toastIs(activity, R.string.error_coins));
        assertSame(loader, activity.progressHelper);
    }

    @Test
    public void withdrawalOfAnUnverifiedUserAsksForIdentityVerification() throws Exception {
        WithdrawalMainActivity activity = openWithdrawal("sara", "secret1");
        // Unlike the account above, this account is refused by the server until identity
        // verification is done.
        withdraw(activity, "100");
        assertTrue(idleUntil(() -> "Complete the identity verification first".equals(dialogMessage())));
    }
}
