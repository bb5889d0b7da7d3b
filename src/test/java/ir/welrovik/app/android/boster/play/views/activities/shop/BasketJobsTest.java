/*
 * Drives the basket, checkout, order-list and order-detail screens under Robolectric and checks
 * both what they show and what the server keeps. Each test gets its own StandInServer, logs an
 * account in, and often seeds state straight through the BosterApi service before it opens a
 * screen. It then clicks views and polls StandInServer.idleUntil until the network result reaches
 * the UI. The helpers lay out lists so their rows exist, return the newest fragment, and read an
 * order back from the server. The tests also reuse ShopJobsTest's popup and dialog helpers.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.RequestDisputeFragment;
import app.dialogs.SelectOrderStatusModalFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui.shop.ProfileEditFragment;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area H: basket, checkout, orders and an order, against the stand-in server (omid's seed order 1 is from nika's shop). */
@RunWith(RobolectricTestRunner.class)
public class BasketJobsTest {

    /**
     * Replaced for every test by setUp, so no test reuses another's server object.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test talks to a server instance of its own.
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        // Stops the instance after each test, before the next setUp builds another.
        server.stop();
    }

    /** Logs in and stores the user and shop ids where SplashActivity stores them from app/start. */
    private void logIn(String user, String pass, int userId, Integer shopId) throws Exception {
        // The user id goes to the server login, and the shop id goes to ShopPreferences; buyers
        // pass null and the seller passes 1, which decides whether screens show seller controls.
        server.logIn(user, pass, userId);
        App.ShopPreferences.setShopId(shopId);
    }

    private static BosterApi api() {
        // Seeding and checks go through the same ApiClient singleton service as the screens, so a
        // count changed here shows up in the basket the activity loads.
        return ApiClient.getInstance().getService();
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    private static View row(RecyclerView list, int i) {
        // A RecyclerView creates no row views until it is measured and laid out; an exact 1000 by
        // 4000 size leaves room for the few rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // The index counts laid-out children, not adapter positions, and it gives null when fewer
        // rows exist.
        return list.getChildAt(i);
    }

    private static String text(View root, int id) {
        // The id must name a TextView (or subclass) inside root, or the cast or the null lookup
        // throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }



    private static Fragment shown(FragmentActivity a) throws Exception {
        // Waits until the fragment manager holds at least one fragment; if it never does, the get
        // below fails with an index of minus one.
        StandInServer.idleUntil(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        // The last fragment in the list is taken as the dialog or sheet that was just opened.
        return a.getSupportFragmentManager().getFragments().get(a.getSupportFragmentManager().getFragments().size() - 1);
    }

    /** The order as the server keeps it. */
    private static Order stored(int id) {
        try {
            // This is a blocking call on the test thread, and it reads the order out of the
            // details response body.
            return api().getOrderDetails(id).execute().body().getOrder();
        } catch (java.io.IOException e) {
            // The checked exception is wrapped so that this method can be called inside the
            // idleUntil lambdas, which cannot throw checked exceptions.
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static OrderDetailsActivity openOrder(int id) throws Exception {
        // OrderDetailsActivity reads the order to load from the orderId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", id);
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The activity's order field stays null until the details response arrives, so this is the
        // point where the screen is ready.
        assertTrue(StandInServer.idleUntil(() -> order.order != null));
        return order;
    }

    @Test
    public void basketShowsTheItemsAndPlusMinusRemoveChangeCountAndTotal() throws Exception {
        logIn("sara", "secret1", 1, null);
        // Seeds product 1 with count 2 before the screen opens, so the first basket load already
        // has one row.
        api().changeBasketCount(1, 2).execute();
        BasketActivity basket = Robolectric.buildActivity(BasketActivity.class).setup().get();
        RecyclerView list = basket.findViewById(R.id.rcContent);
        assertTrue(StandInServer.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        // Count 2 totals 50.0, so one unit is 25. The plus button makes it 3 and 75.0, and the
        // minus button goes back to 50.0.
        assertEquals("50.0", text(basket.getWindow().getDecorView(), R.id.tvTotalPrice1));
        row(list, 0).findViewById(R.id.imgPlus).performClick();
        assertTrue(StandInServer.idleUntil(() -> "75.0".equals(text(basket.getWindow().getDecorView(), R.id.tvTotalPrice1))));
        // Checks that the server kept the new count, not only that the screen shows it.
        assertEquals(Integer.valueOf(3), api().getBasket().execute().body().getBaskets().get(0).getCount());
        row(list, 0).findViewById(R.id.imgMinus).performClick();
        assertTrue(StandInServer.idleUntil(() -> "50.0".equals(text(basket.getWindow().getDecorView(), R.id.tvTotalPrice1))));
        row(list, 0).findViewById(R.id.imgRemoveFromBasket).performClick();
        // Removal goes through only after the first button of the confirmation dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertTrue(StandInServer.idleUntil(() -> list.getAdapter().getItemCount() == 0));
        // Stripping ".0" accepts either "0" or "0.0" as the empty total.
        assertEquals("0", text(basket.getWindow().getDecorView(), R.id.tvTotalPrice1).replace(".0", ""));
        assertTrue(api().getBasket().execute().body().getBaskets().isEmpty());
    }

    @Test
    public void checkoutPlacesTheOrderAndOpensIt() throws Exception {
        logIn("sara", "secret1", 1, null);
        // Product 2 with count 1. After the plus click, count 2 totals 20.0, so the unit price is
        // 10.
        api().changeBasketCount(2, 1).execute();
        BasketActivity basket = Robolectric.buildActivity(BasketActivity.class).setup().get();
        RecyclerView list = basket.findViewById(R.id.rcContent);
        assertTrue(StandInServer.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        // A count changed in the basket: the form shows the new total.
        row(list, 0).findViewById(R.id.imgPlus).performClick();
        assertTrue(StandInServer.idleUntil(() -> "20.0".equals(text(basket.getWindow().getDecorView(), R.id.tvTotalPrice1))));
        basket.findViewById(R.id.btnNext).performClick();
        // The next button opens the profile form on top of the basket, and shown returns it as the
        // newest fragment.
        ProfileEditFragment form = (ProfileEditFragment) shown(basket);
        View view = form.requireView();
        assertEquals("20.0", text(view, R.id.tvTotalPrice));
        ((CustomEditText) view.findViewById(R.id.cedtName)).setText("Sara");
        ((CustomEditText) view.findViewById(R.id.cedtPhone)).setText("09120000001");
        // Name and phone are filled but the address is empty, so submitting shows the address
        // error toast.
        view.findViewById(R.id.btnSubmit).performClick();
        assertEquals(basket.getString(R.string.error_address), ShadowToast.getTextOfLatestToast());

        ((CustomEditText) view.findViewById(R.id.cedtAddress)).setText("1 Test Lane");
        view.findViewById(R.id.btnSubmit).performClick();
        // A successful submit finishes the basket and starts the new order's details screen.
        assertTrue(StandInServer.idleUntil(basket::isFinishing));
        Intent next = shadowOf(basket).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The order id comes from the started intent; the -1 default would only appear if the
        // extra were absent.
        Order placed = stored(next.getIntExtra("orderId", -1));
        assertEquals("1 Test Lane", placed.getAddress());
        // A newly placed order is stored with status wait_for_pay.
        assertEquals("wait_for_pay", placed.getStatus());
    }

    @Test
    public void ordersListShowsTheBuyersOrdersAndTheShopsOrders() throws Exception {
        logIn("omid", "secret2", 2, null);
        OrdersListActivity mine = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
        // The orders field fills after the load; this buyer has exactly one order in the seed.
        assertTrue(StandInServer.idleUntil(() -> mine.orders.size() == 1));
        assertEquals("Processing", text(row(mine.findViewById(R.id.rcContent), 0), R.id.tvStatus));
        row(mine.findViewById(R.id.rcContent), 0).findViewById(R.id.layoutMain).performClick();
        // Tapping a row opens the details screen with that order's id.
        assertEquals(1, shadowOf(mine).getNextStartedActivity().getIntExtra("orderId", -1));

        logIn("nika", "secret3", 3, 1);
        // With the shopId extra the list shows the shop's orders rather than the buyer's own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersListActivity.class).putExtra("shopId", 1);
        OrdersListActivity shop = Robolectric.buildActivity(OrdersListActivity.class, intent).setup().get();
        assertTrue(StandInServer.idleUntil(() -> shop.orders.size() == 1));
        androidx.appcompat.widget.Toolbar toolbar = shop.findViewById(R.id.toolbar);
        // Relies on the filter button being the last child of the toolbar.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        dialogs.OrderFilterDialog filter = (dialogs.OrderFilterDialog) shown(shop);
        ((CustomEditText) filter.requireView().findViewById(R.id.cedtName)).setText("omid");
        ((android.widget.Spinner) filter.requireView().findViewById(R.id.spinnerStatus)).setSelection(1);
        // Runs the posted spinner selection callback, so the chosen status reaches the dialog
        // before the search is sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        filter.requireView().findViewById(R.id.btnSearch).performClick();
        // With this name and status nothing matches: loading ends, the list is empty, and
        // endReached stops further paging.
        assertTrue(StandInServer.idleUntil(() -> !shop.isLoading && shop.orders.isEmpty() && shop.endReached));
    }

    @Test
    public void sellerMovesTheOrderOnAndFinishesItWithTheBuyersCode() throws Exception {
        logIn("nika", "secret3", 3, 1);
        OrderDetailsActivity order = openOrder(1);
        // The header shows the buyer of the order.
        assertEquals("Omid", text(order.headerView, R.id.tvName));
        // The status edit button shows for the seller here; the buyer test below finds it GONE.
        assertEquals(View.VISIBLE, order.findViewById(R.id.imgStatusEdit).getVisibility());
        androidx.appcompat.widget.Toolbar toolbar = order.findViewById(R.id.toolbar);
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        // Menu item 1 opens a chat whose id extra is "2", the user id the buyer logs in with.
        ShopJobsTest.tapPopupItem(1);
        Intent chat = shadowOf(order).getNextStartedActivity();
        assertEquals("2", chat.getStringExtra("id"));
        order.findViewById(R.id.imgStatusEdit).performClick();
        SelectOrderStatusModalFragment sheet = (SelectOrderStatusModalFragment) shown(order);
        ListView statuses = sheet.requireView().findViewById(R.id.lstContent);
        // Builds the row view for position 2 and clicks it, which picks the status the next line
        // waits for.
        statuses.performItemClick(statuses.getAdapter().getView(2, null, statuses), 2, 2);
        assertTrue(StandInServer.idleUntil(() -> "sending".equals(order.order.getStatus())));
        // In the sending state the seller gets the delivery code input.
        assertEquals(View.VISIBLE, order.findViewById(R.id.layoutDeliverySeller).getVisibility());

        ((EditText) order.findViewById(R.id.edtDeliveryCode)).setText("000000");
        order.findViewById(R.id.imgCheckCode).performClick();
        // A wrong code leaves the status unchanged, and the server's message appears in a dialog.
        assertTrue(StandInServer.idleUntil(() -> "The delivery code is wrong".equals(ShopJobsTest.dialogMessage())));
        ((EditText) order.findViewById(R.id.edtDeliveryCode)).setText("482913");
        order.findViewById(R.id.imgCheckCode).performClick();
        // The accepted code moves the order to finish.
        assertTrue(StandInServer.idleUntil(() -> "finish".equals(order.order.getStatus())));
    }

    @Test
    public void buyerPaysInTheBrowserCancelsAndDisputes() throws Exception {
        logIn("sara", "secret1", 1, null);
        api().changeBasketCount(1, 1).execute();
        // The order is placed through the API rather than the form, so the test opens a fresh
        // unpaid order by its returned id.
        int id = api().submitOrder("1 Test Lane", null, "Sara", "0912").execute().body().getOrderId();
        OrderDetailsActivity order = openOrder(id);
        assertEquals(View.GONE, order.findViewById(R.id.imgStatusEdit).getVisibility());
        order.findViewById(R.id.btnPayOrder).performClick();
        // Paying opens the order's payment address as an ACTION_VIEW intent.
        Intent browser = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(order.order.getPaymentAddress(), browser.getData().toString());

        order.findViewById(R.id.btnCancelOrder).performClick();
        // Polls the server copy, since the cancellation is checked where it is stored.
        assertTrue(StandInServer.idleUntil(() -> "canceled".equals(stored(id).getStatus())));

        // the dispute sheet from the order menu: an empty description is refused, then the dispute is kept
        View menuButton = null;
        androidx.appcompat.widget.Toolbar toolbar = order.findViewById(R.id.toolbar);
        // Keeps the last toolbar child with a click listener, which serves as the menu button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).hasOnClickListeners()) {
                menuButton = toolbar.getChildAt(i);
            }
        }
        menuButton.performClick();
        // Item 0 of the order menu opens the dispute sheet.
        ShopJobsTest.tapPopupItem(0);
        RequestDisputeFragment dispute = (RequestDisputeFragment) shown(order);
        View sheet = dispute.requireView();
        // Sending with an empty description only shows the description error toast.
        sheet.findViewById(R.id.btnSend).performClick();
        assertEquals(order.getString(R.string.error_report_desc), ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.btnSelectFile).performClick();
        java.io.File photo = java.io.File.createTempFile("parcel", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Answers the file picker the sheet started with a three-byte temp file, after which the
        // button shows the file's name.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        assertEquals(photo.getName(), ((TextView) sheet.findViewById(R.id.btnSelectFile)).getText().toString());
        ((CustomEditText) sheet.findViewById(R.id.cedtDesc)).setText("Never arrived");
        sheet.findViewById(R.id.btnSend).performClick();
        // The dispute is kept once the stored order has a non-null protest.
        assertTrue(StandInServer.idleUntil(() -> stored(id).getProtest() != null));
        // A fresh screen is opened so that it loads the order together with its protest.
        OrderDetailsActivity again = openOrder(id);
        again.findViewById(R.id.tvReport).performClick();
        app.dialogs.AlertFragment alert = (app.dialogs.AlertFragment) shown(again);
        // The report dialog shows the description that was sent.
        assertEquals("Never arrived", text(alert.requireView(), R.id.tvMessage));
    }
}
