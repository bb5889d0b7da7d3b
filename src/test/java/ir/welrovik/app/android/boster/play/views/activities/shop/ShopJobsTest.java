/*
 * Tests the shop tab, shop and product pages, the nearby-shop map and the seller forms under
 * Robolectric against a per-test StandInServer. Each test logs in a buyer or a seller, opens a
 * screen with the intent extras it reads, acts by clicks or by calling the screen's callbacks
 * directly, and polls StandInServer.idleUntil until async results land. Outcomes are checked on
 * the screen and again through the shared ApiClient service. The tests find views by id, by
 * walking the view tree for a text or a ListView, or by a toolbar child's position. The static
 * dialogMessage and tapPopupItem are also called from BasketJobsTest, so changing them affects
 * both classes.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.CurrenciesModalFragment;
import app.dialogs.ProductTypePickerSheet;
import app.dialogs.ShopAddressSheet;
import app.dialogs.ShopDetailsSheet;
import app.network.ApiClient;
import app.ui.shop.ShopMainFragment;

import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImage;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.services.LocationService;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Areas G and I: shop tab, a shop, products, nearby shops on the map, seller tools, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Replaced for every test by setUp.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test uses a server instance of its own.
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        // Stops the instance before the next test builds its own.
        server.stop();
    }

    /** Logs in and stores the user and shop ids where SplashActivity stores them from app/start. */
    private void logIn(String user, String pass, int userId, Integer shopId) throws Exception {
        // Buyers pass a null shop id and the seller passes 1; screens read it to decide between
        // owner and visitor views.
        server.logIn(user, pass, userId);
        App.ShopPreferences.setShopId(shopId);
    }

    private static int items(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // A list with no adapter yet counts as 0, so idleUntil can poll before the screen has set
        // one.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The id must name a CustomEditText, or the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((CustomEditText) a.findViewById(id)).setText(text);
    }

    private static String lastToast() {
        // Returns the text of the most recent toast of the whole test, whichever screen showed it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the latest message dialog on screen (handleErrorResponse shows the server's message there). */
    static String dialogMessage() {
        // Scans the shown dialogs from newest to oldest and returns the first one that is still
        // showing and has a txtMessage view. The result is null when none qualifies, so an equals
        // check in idleUntil just keeps waiting.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).findViewById(R.id.txtMessage);
            if (message != null && shown.get(i).isShowing()) {
                return message.getText().toString();
            }
        }
        return null;
    }

    /** Taps item i of the popup menu on screen, as a finger on its list would. */
    static void tapPopupItem(int i) {
        // Takes the most recently shown popup window, which is the menu opened by the click before
        // this call.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = findList(popup.getContentView());
        // Clicks position i with a null view and the adapter's own item id, which is enough to
        // drive the menu's item listener.
        list.performItemClick(null, i, list.getAdapter().getItemId(i));
    }

    private static android.widget.ListView findList(View view) {
        // Searches depth-first in child order and returns the first ListView; the result is null
        // if there is none.
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // The whole text must match exactly. The first match in depth-first order wins, and the
        // result is null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void shopTabShowsTheSectionsAndItsButtonsOpenTheShopScreens() throws Exception {
        logIn("nika", "secret3", 3, 1);
        // Selects tab index 2, then waits until its list holds 4 sections.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).select();
        assertTrue(StandInServer.idleUntil(() -> items(main, R.id.rcContent) == 4));
        // The shop tab's fragment is hosted in layoutFragment.
        ShopMainFragment shop = (ShopMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);

        Toolbar toolbar = shop.requireView().findViewById(R.id.toolbar);
        List<String> opened = new ArrayList<>();
        // Clicks every clickable toolbar child. A click that starts no activity is recorded as
        // "menu", because it opened a popup instead.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).hasOnClickListeners()) {
                toolbar.getChildAt(i).performClick();
                Intent next = shadowOf(main).getNextStartedActivity();
                opened.add(next == null ? "menu" : next.getComponent().getShortClassName());
            }
        }
        assertTrue(opened.toString(), opened.contains(".views.activities.shop.BasketActivity"));
        assertTrue(opened.toString(), opened.contains(".views.activities.shop.OrdersListActivity"));
        // The popup opened in the loop is the latest one, and item 0 opens the seller's own shop
        // with the stored shop id 1.
        tapPopupItem(0);
        Intent myShop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), myShop.getComponent().getClassName());
        assertEquals(1, myShop.getIntExtra("shopId", -1));

        View root = main.getWindow().getDecorView();
        // A second measure, layout and idle pass lets rows created by work posted during the first
        // pass get laid out as well.
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 20000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View category = withText(root, "Gift cards");
        // The label itself is not clickable, so the loop climbs to the nearest ancestor with a
        // click listener, which is the category row.
        while (!category.hasOnClickListeners()) {
            category = (View) category.getParent();
        }
        category.performClick();
        // The category's row opens the product list with its categoryId, 1 here.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("categoryId", -1));

        shop.requireView().findViewById(R.id.fbLocation).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopPageShowsTheShopAndItsProductsWithSellerControlsForTheOwnerOnly() throws Exception {
        logIn("nika", "secret3", 3, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("shopId", 1);
        ShopDetailsActivity owner = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        // The owner's page loads the 3 products of shop 1.
        assertTrue(StandInServer.idleUntil(() -> owner.products.size() == 3));
        assertEquals("Nika Gear", text(owner.headerView, R.id.tvName));
        assertEquals(View.VISIBLE, owner.headerView.findViewById(R.id.btnAddProduct).getVisibility());
        owner.headerView.findViewById(R.id.layoutLocation).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The address sheet is the only fragment on this activity, so it sits at index 0.
        ShopAddressSheet address = (ShopAddressSheet) owner.getSupportFragmentManager().getFragments().get(0);
        assertEquals("12 Example Street", text(address.requireView(), R.id.tvAddress));
        address.requireView().findViewById(R.id.btnRoute).performClick();
        // The route intent is wrapped in a chooser, so the actual intent is read from
        // EXTRA_INTENT.
        Intent route = shadowOf(owner).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A geo URI with the shop's coordinates and a label of the URL-encoded address.
        assertEquals("geo:35.7,51.4?q=35.7,51.4(12%20Example%20Street)", route.getData().toString());
        // Dismissing it means that after the next idle the type picker is the only fragment, at
        // index 0.
        address.dismiss();

        owner.headerView.findViewById(R.id.btnAddProduct).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ProductTypePickerSheet type = (ProductTypePickerSheet) owner.getSupportFragmentManager().getFragments().get(0);
        type.requireView().findViewById(R.id.btnPhysical).performClick();
        assertEquals("physical", shadowOf(owner).getNextStartedActivity().getStringExtra("productType"));

        // Switches to the buyer on the same server and reuses the same intent, so the same shop is
        // seen as a visitor.
        logIn("sara", "secret1", 1, null);
        ShopDetailsActivity visitor = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        assertTrue(StandInServer.idleUntil(() -> visitor.products.size() == 3));
        assertEquals(View.GONE, visitor.headerView.findViewById(R.id.btnAddProduct).getVisibility());
        RecyclerView rows = visitor.findViewById(R.id.rcContent);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 20000);
        View row = rows.getChildAt(1);
        assertTrue(row.findViewById(R.id.tvTitle).isShown());
        // isShown is false when the view or any ancestor is not visible, so the toggle and edit
        // controls are hidden for a visitor.
        assertTrue(!row.findViewById(R.id.toggleActivation).isShown() && !row.findViewById(R.id.layoutEdit).isShown());
        visitor.headerView.findViewById(R.id.layoutCall).performClick();
        assertEquals("tel:02100000003", shadowOf(visitor).getNextStartedActivity().getData().toString());
        visitor.headerView.findViewById(R.id.layoutMessage).performClick();
        Intent chat = shadowOf(visitor).getNextStartedActivity();
        // The message button opens a chat with the owner's user id as a user target.
        assertEquals("3", chat.getStringExtra("id"));
        assertEquals("user", chat.getStringExtra("targetType"));
        Toolbar toolbar = visitor.headerView.findViewById(R.id.toolbar);
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        // Item 1 of the header menu shares the shop; the chooser wraps a text built from
        // share_shop_text with the shop id "1".
        tapPopupItem(1);
        Intent share = shadowOf(visitor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(visitor.getString(R.string.share_shop_text, "1"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void productPageAddsTheProductToTheBasket() throws Exception {
        logIn("sara", "secret1", 1, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", 1);
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // The product's name appears only once its details have loaded.
        assertTrue(StandInServer.idleUntil(() -> "Wireless pad".equals(text(page.getWindow().getDecorView(), R.id.tvName))));
        page.findViewById(R.id.btnAddToBasket).performClick();
        assertTrue(StandInServer.idleUntil(() -> page.getString(R.string.product_added_to_basket).equals(lastToast())));
        // Reads the basket back to confirm that product 1 was stored.
        assertEquals(Integer.valueOf(1), ApiClient.getInstance().getService().getBasket().execute().body().getBaskets().get(0).getProduct().getId());
    }

    @Test
    public void unknownProductShowsTheServerMessage() throws Exception {
        logIn("sara", "secret1", 1, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("id", "99");
        Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup();
        // The server's error for this product is shown in a message dialog, which dialogMessage
        // reads.
        assertTrue(StandInServer.idleUntil(() -> "Product not found".equals(dialogMessage())));
    }

    @Test
    public void productsListShowsTheCategoryProducts() throws Exception {
        logIn("sara", "secret1", 1, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsListActivity.class).putExtra("categoryId", 1);
        ProductsListActivity list = Robolectric.buildActivity(ProductsListActivity.class, intent).setup().get();
        // Category 1 has 2 products.
        assertTrue(StandInServer.idleUntil(() -> items(list, R.id.rcContent) == 2));
    }

    @Test
    public void mapShowsNearbyShopsOpensTheShopSheetAndPicksTheUsersLocation() throws Exception {
        logIn("sara", "secret1", 1, null);
        Application app = RuntimeEnvironment.getApplication();
        // Granted permissions and an enabled GPS provider let MapActivity start LocationService.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // ACTION_PICK makes the map a location picker that finishes with a result.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent(app, MapActivity.class).setAction(Intent.ACTION_PICK)).setup().get();
        Intent started = shadowOf(map).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test creates it and calls
        // its start command with flags 0 and start id 1.
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.71);
        here.setLongitude(51.4);
        here.setTime(System.currentTimeMillis());
        // The simulated fix at 35.71, 51.4 reaches the map, which then loads nearby shops; one
        // marker is expected.
        shadowOf(locations).simulateLocation(here);
        assertTrue(StandInServer.idleUntil(() -> map.markers.size() == 1));
        assertEquals(35.71, map.latitude, 0.0001);
        // Calls the info window handler directly, as a tap on the marker's window would.
        map.onInfoWindowClick(map.markers.get(0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The shop sheet is the second fragment on the map activity.
        ShopDetailsSheet sheet = (ShopDetailsSheet) map.getSupportFragmentManager().getFragments().get(1);
        assertEquals("Nika Gear", text(sheet.requireView(), R.id.tvName));
        sheet.requireView().findViewById(R.id.btnShowShop).performClick();
        assertEquals(1, shadowOf(map).getNextStartedActivity().getIntExtra("shopId", -1));

        // Centring on my location and then selecting finishes the picker with the fix's latitude
        // in the lat extra.
        map.findViewById(R.id.fbMyLocation).performClick();
        map.findViewById(R.id.btnSelectLocation).performClick();
        assertTrue(map.isFinishing());
        assertEquals(35.71, shadowOf(map).getResultIntent().getDoubleExtra("lat", 0), 0.0001);
    }

    @Test
    public void sellerEditsTheShop() throws Exception {
        logIn("nika", "secret3", 3, 1);
        AddShopActivity form = Robolectric.buildActivity(AddShopActivity.class).setup().get();
        // For an account that already has a shop, the form loads it; the wait is for its name to
        // fill in.
        assertTrue(StandInServer.idleUntil(() -> "Nika Gear".equals(((CustomEditText) form.findViewById(R.id.cedtName)).getText())));
        type(form, R.id.cedtDesc, "Only pads now");
        form.findViewById(R.id.btnSubmit).performClick();
        assertTrue(StandInServer.idleUntil(form::isFinishing));
        Shop shop = ApiClient.getInstance().getService().getShopDetails(1).execute().body().getShop();
        // The edited description is read back from the server.
        assertEquals("Only pads now", shop.getDesc());
    }

    /** Hands the screen what the cropper returns for the picture it was asked for. */
    private static void crop(Activity a, int button) throws Exception {
        // The button starts a request for a picture, and the reply below goes back against that
        // same request intent.
        a.findViewById(button).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        File picked = File.createTempFile("shop", ".png");
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // The reply holds a CropImage.ActivityResult with the temp file's URI and a 3 by 3 crop
        // rectangle.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(null, Uri.fromFile(picked), null, new Rect(0, 0, 3, 3))));
    }

    @Test
    public void newShopIsCheckedThenCreatedWithPicturesCategoryAndPickedLocation() throws Exception {
        // A buyer with no shop gets an empty form, so submitting creates a new shop.
        logIn("sara", "secret1", 1, null);
        AddShopActivity form = Robolectric.buildActivity(AddShopActivity.class).setup().get();
        form.findViewById(R.id.btnSubmit).performClick();
        // With every field empty, the name error comes first.
        assertEquals(form.getString(R.string.error_shop_name), lastToast());
        type(form, R.id.cedtName, "Sara Games");
        type(form, R.id.cedtDesc, "Used consoles");
        type(form, R.id.cedtAddress, "3 Test Road");
        type(form, R.id.cedtPhone, "0211");
        // Calls the category callback directly instead of going through a picker.
        form.onCategorySelected(new Category(1, "Gift cards", null, null));
        form.findViewById(R.id.btnSubmit).performClick();
        // Name, details and category are set but no location is, so the location error follows.
        assertEquals(form.getString(R.string.error_shop_location), lastToast());

        form.findViewById(R.id.btnSelectLocation).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult map = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, map.intent.getAction());
        // Answers the map pick with lat and long extras, as the map screen returns them.
        shadowOf(form).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("lat", 35.6).putExtra("long", 51.3));
        crop(form, R.id.btnAddIcon);
        crop(form, R.id.btnAddBanner);
        form.findViewById(R.id.btnSubmit).performClick();
        assertTrue(StandInServer.idleUntil(form::isFinishing));
        // The new shop's id is read from ShopPreferences, where the form puts it after creation.
        Shop shop = ApiClient.getInstance().getService().getShopDetails(App.ShopPreferences.getShopId()).execute().body().getShop();
        assertEquals("Sara Games", shop.getName());
        assertEquals(35.6, shop.getLatitude(), 0.0001);
        assertEquals("Gift cards", shop.getCategories().get(0).getName());
    }

    @Test
    public void sellerAddsAProductWithCategoryCurrencyAndImage() throws Exception {
        logIn("nika", "secret3", 3, 1);
        // Started without extras, the form adds a new product.
        AddProductActivity form = Robolectric.buildActivity(AddProductActivity.class).setup().get();
        type(form, R.id.cedtName, "Headset");
        type(form, R.id.cedtDesc, "Wired");
        type(form, R.id.cedtPrice, "40");
        // List price 40 and discounted price 30; the product is later read back with price "30".
        type(form, R.id.cedtDiscountedPrice, "30");
        type(form, R.id.cedtInventory, "5");
        form.onCategorySelected(new Category(2, "Accessories", null, null));
        form.findViewById(R.id.layoutCurrency).performClick();
        assertTrue(StandInServer.idleUntil(() -> !form.getSupportFragmentManager().getFragments().isEmpty()));
        CurrenciesModalFragment sheet = (CurrenciesModalFragment) form.getSupportFragmentManager().getFragments().get(0);
        android.widget.ListView currencies = sheet.requireView().findViewById(R.id.lstContent);
        // Waits for the 2 currencies to load; position 1 is shown as Tether and stored as usdt.
        assertTrue(StandInServer.idleUntil(() -> currencies.getAdapter().getCount() == 2));
        currencies.performItemClick(null, 1, 1);
        assertEquals("Tether", text(form.getWindow().getDecorView(), R.id.tvCurrencyName));

        File image = File.createTempFile("product", ".jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());
        // Calls the form's result handler directly with the request code and path-list extra it
        // reads for picked images.
        form.onActivityResult(124, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", picked));
        form.findViewById(R.id.btnSubmit).performClick();
        assertTrue(StandInServer.idleUntil(form::isFinishing));
        // Searches shop "1" for the name Headset, page 0.
        List<Product> products = ApiClient.getInstance().getService().getProducts(null, "1", "Headset", 0).execute().body().getProducts();
        assertEquals("30", products.get(0).getPrice());
        assertEquals("usdt", products.get(0).getCurrency());
    }

    @Test
    public void sellerSwitchesOffEditsAndDeletesProducts() throws Exception {
        logIn("nika", "secret3", 3, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("shopId", 1);
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        assertTrue(StandInServer.idleUntil(() -> shop.products.size() == 3));
        RecyclerView list = shop.findViewById(R.id.rcContent);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        // The delete control is visible on the owner's rows.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.layoutDelete).getVisibility());
        // Toggling the second row switches product 1 to inactive on the server.
        list.getChildAt(1).findViewById(R.id.toggleActivation).performClick();
        assertTrue(StandInServer.idleUntil(() -> "inactive".equals(product(1).getStatus())));

        list.getChildAt(1).findViewById(R.id.layoutEdit).performClick();
        // Builds the edit screen from the intent that the row's edit control started.
        AddProductActivity edit = Robolectric.buildActivity(AddProductActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertTrue(StandInServer.idleUntil(() -> "Wireless pad".equals(((CustomEditText) edit.findViewById(R.id.cedtName)).getText())));
        // Lowering the discounted price to 20 changes the product's stored price to "20".
        type(edit, R.id.cedtDiscountedPrice, "20");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertTrue(StandInServer.idleUntil(edit::isFinishing));
        assertEquals("20", product(1).getPrice());

        // Deletes the third row; only the first button of the confirmation dialog sends the
        // delete.
        list.getChildAt(2).findViewById(R.id.layoutDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        assertTrue(StandInServer.idleUntil(() -> shop.products.size() == 2));
        // Both the screen and the server drop from 3 products to 2.
        assertEquals(2, ApiClient.getInstance().getService().getProducts(null, "1", null, 0).execute().body().getProducts().size());
    }

    private static Product product(int id) {
        try {
            // This call blocks; the IOException is wrapped so that it can be used inside idleUntil
            // lambdas.
            return ApiClient.getInstance().getService().getProductDetails(id).execute().body().getProduct();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
