/*
 * Robolectric tests that drive the NFT, promotion, advertisement and airdrop screens through real
 * clicks and typed text, against a StandInServer created fresh for each test. Each test logs a
 * user in on that server, builds an activity or fragment, performs the UI steps, and waits with
 * idleUntil for asynchronous loads or submits to settle. It then checks the visible text, toasts,
 * dialogs and next started intents. It also reads the saved state back through ApiClient's
 * service, so a passing test shows the change reached the server and not just the screen. Small
 * static helpers share the dialog, toast, typing and RecyclerView lookups across tests.
 */
package ir.welrovik.app.android.boster.play.views.activities.nft;

import static ir.welrovik.app.android.boster.play.StandInServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialogs.CategoryModalFragment;
import app.dialogs.CurrenciesModalFragment;
import app.dialogs.RegisterAirDropModal;
import app.dialogs.SelectAirDropTypeFragment;
import app.network.ApiClient;
import app.ui2.PromotionFragment;

import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImage;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.models.AirDrop;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.AdvertiseRequestActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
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

/** Areas J and O: NFTs, the promotion tab, promoting, advertisement requests and airdrops. */
@RunWith(RobolectricTestRunner.class)
public class NftJobsTest {

    /**
     * Replaced before every test and stopped after it, so logins and data changed by one test do
     * not carry into the next.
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
     * Returns the text of the txtMessage view in the most recently created dialog, or null when
     * there is no dialog or that dialog has no such view; tests poll it until the server's error
     * message appears.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txtMessage);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Compares the resource string with the latest toast text, calling equals on the resource
     * side, so the result is false rather than an exception when no toast has been shown.
     */
    private static boolean toastIs(Activity activity, int text) {
        return activity.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity activity, int id, String text) {
        ((CustomEditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A RecyclerView only creates view holders for laid-out rows, so it is measured and laid out
     * on a 1000 by 4000 area first; without this, findViewHolderForAdapterPosition would return
     * null for every position.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void nftListShowsTheUsersNftsAndDetailsShowOne() throws Exception {
        server.logIn("nika", "secret3");
        NftsListActivity list = Robolectric.buildActivity(NftsListActivity.class).setup().get();
        // Waits for the activity's own loading flag to clear, which shows the NFT request has
        // finished, before the list size is read.
        assertTrue(idleUntil(() -> !list.loading));
        assertEquals(1, list.nfts.size());
        assertEquals("Golden avatar #1", ((TextView) row(list.findViewById(R.id.rcContent), 0).itemView.findViewById(R.id.tvTitle)).getText().toString());

        // The details screen is opened for NFT id 1; the token text appearing as "1" is the sign
        // that its request has completed.
        NftDetailsActivity details = Robolectric.buildActivity(NftDetailsActivity.class, new Intent().putExtra("nftId", 1)).setup().get();
        TextView token = details.findViewById(R.id.tvTokenId);
        assertTrue(idleUntil(() -> "1".equals(token.getText().toString())));
        assertEquals("TContract000000000000000000000000", ((TextView) details.findViewById(R.id.tvContractAddress)).getText().toString());
    }

    /**
     * Clicks the button that opens a selection sheet and drains the main looper so the fragment is
     * added. It then clicks the first row once that sheet's list has an adapter with at least one
     * item. The click must add a fragment of sheetType; the loop keeps the last match, and if none
     * is found the sheet stays null.
     */
    private static void pick(AddNFTActivity add, int button, Class<? extends DialogFragment> sheetType) throws Exception {
        add.findViewById(button).performClick();
        // The sheet is shown through a fragment transaction, which is only carried out when the
        // main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            sheet = sheetType.isInstance(f) ? (DialogFragment) f : sheet;
        }
        ListView items = sheet.requireView().findViewById(R.id.lstContent);
        assertTrue(idleUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0));
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
    }

    @Test
    public void addNftFromTheProductTypeSheetCreatesAnNftProduct() throws Exception {
        server.logIn("nika", "secret3");
        App.AppSession.setShopId(1); // stored by the start job
        AddNFTActivity add = Robolectric.buildActivity(AddNFTActivity.class, new Intent().putExtra("productType", "nft")).setup().get();
        // The first submit with nothing filled in must be rejected for the missing name, before
        // any later field is checked.
        add.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toastIs(add, R.string.error_product_name));
        type(add, R.id.cedtName, "Silver avatar");
        type(add, R.id.cedtDesc, "One of a kind");
        // With a name and description, the next rejection is for the category, so validation goes
        // through the fields in order.
        add.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toastIs(add, R.string.error_product_category));
        pick(add, R.id.btnSelectCategory, CategoryModalFragment.class);
        type(add, R.id.cedtPrice, "40");
        type(add, R.id.cedtDiscountedPrice, "30");
        type(add, R.id.cedtInventory, "1");
        // Category, prices and inventory are now set, yet the submit is still rejected until an
        // NFT image has been chosen.
        add.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toastIs(add, R.string.error_select_nft));

        // The storage permission is granted before the image area is clicked. The result is then
        // delivered to whatever activity that click started.
        shadowOf(add.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        add.findViewById(R.id.layoutSelectImage).performClick();
        // A real 4 by 4 PNG is written so the chosen path holds decodable image data; the product
        // page later expects an image drawable for it.
        File image = File.createTempFile("nft", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>(List.of(image.getPath()));
        // The chosen image is returned under the extra_result_selection_path key as a list holding
        // one path.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        pick(add, R.id.layoutCurrency, CurrenciesModalFragment.class);
        add.findViewById(R.id.btnSubmit).performClick();
        assertTrue(idleUntil(add::isFinishing));
        assertTrue(toastIs(add, R.string.product_added_successfully));
        // The new product is found again through a server search for "Silver" of type nft. A basic
        // price of 40 and a price of 30 show the discounted price is the one saved as price.
        Product made = ApiClient.getInstance().getService().search("Silver", "nft").execute().body().getNfts().get(0);
        assertEquals("40", made.getBasicPrice());
        assertEquals("30", made.getPrice());

        Intent open = new Intent().putExtra("productId", made.getId());
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, open).setup().get();
        ViewPager pager = page.findViewById(R.id.pager);
        // The details pager must show exactly one page whose image has loaded, which is the single
        // image uploaded above.
        assertTrue(idleUntil(() -> pager.getChildCount() == 1 && ((ImageView) pager.getChildAt(0).findViewById(R.id.img)).getDrawable() != null));
    }

    @Test
    public void editingAnNftProductLoadsItAndSavesTheChange() throws Exception {
        server.logIn("nika", "secret3");
        // Opening with a productId instead of a productType puts the screen in edit mode for
        // product 2; the name appearing shows the existing product was loaded.
        AddNFTActivity edit = Robolectric.buildActivity(AddNFTActivity.class, new Intent().putExtra("productId", 2)).setup().get();
        CustomEditText name = edit.findViewById(R.id.cedtName);
        assertTrue(idleUntil(() -> "Gift card 10".equals(name.getText())));
        type(edit, R.id.cedtDiscountedPrice, "8");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        // Reading product 2 back from the server confirms that the price entered on the edit
        // screen was saved.
        assertEquals("8", ApiClient.getInstance().getService().getProductDetails(2).execute().body().getProduct().getPrice());
    }

    @Test
    public void promotionTabListsPromotionsAndAirdropsAndOpensAnAirdrop() throws Exception {
        server.logIn("sara", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(3).select();
        // Selecting the tab switches fragments through a transaction, so the looper is drained
        // before the fragment list is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PromotionFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromotionFragment) {
                tab = (PromotionFragment) f;
            }
        }
        // Inside the promotion tab, the first child fragment holds the promoted views list and the
        // second holds the airdrops list.
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        RecyclerView views = pages.get(0).requireView().findViewById(R.id.rcContent);
        RecyclerView airdrops = pages.get(1).requireView().findViewById(R.id.rcContent);
        assertTrue(idleUntil(() -> views.getAdapter() != null && airdrops.getAdapter() != null));
        assertEquals(1, views.getAdapter().getItemCount());
        assertEquals(1, airdrops.getAdapter().getItemCount());
        // Clicking a promoted view opens post details with forPromotion set to "view". Clicking an
        // airdrop opens its details with the id passed as the string "1".
        row(views, 0).itemView.findViewById(R.id.layoutMain).performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("view", post.getStringExtra("forPromotion"));
        row(airdrops, 0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AirDropDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    /**
     * Logs in, opens the promotion screen for user id "3", fills the follower count and coins per
     * follow, and submits. The activity is returned without waiting, so callers can check either
     * an immediate validation toast or a later server reply.
     */
    private AddPromotionActivity promote(String user, String password, String count, String coin) throws Exception {
        server.logIn(user, password);
        Intent intent = new Intent().putExtra("userId", "3").putExtra("userName", "nika");
        AddPromotionActivity add = Robolectric.buildActivity(AddPromotionActivity.class, intent).setup().get();
        type(add, R.id.cedtFollowerCount, count);
        type(add, R.id.cedtFollowCoin, coin);
        add.findViewById(R.id.btnSubmit).performClick();
        return add;
    }

    @Test
    public void promotingAUserSpendsTheBudget() throws Exception {
        AddPromotionActivity add = promote("sara", "secret1", "10", "2");
        // Ten followers at two coins each is a budget of 20 coins. The balance read back
        // afterwards is expected to be 100.
        assertTrue(idleUntil(add::isFinishing));
        assertTrue(toastIs(add, R.string.promotion_add_successfully));
        assertEquals(100.0, ApiClient.getInstance().getService().getTransactions().execute().body().getCoins().doubleValue(), 0);
    }

    @Test
    public void promotionChecksFieldsAndTheServerBalance() throws Exception {
        // An empty follower count is rejected on the screen with a toast, without a server reply
        // being needed.
        AddPromotionActivity empty = promote("omid", "secret2", "", "2");
        assertTrue(toastIs(empty, R.string.error_enter_fields));
        // Fifty followers at two coins each asks for 100 coins, and the server refuses this user
        // with a "Not enough coins" dialog. That dialog's buy button then opens BuyCoinActivity.
        AddPromotionActivity tooMuch = promote("omid", "secret2", "50", "2");
        assertTrue(idleUntil(() -> "Not enough coins".equals(dialogMessage())));
        tooMuch.findViewById(R.id.btnBuyCoins).performClick();
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(tooMuch).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Logs in, opens the advertisement screen, fills description, show count and URL, optionally
     * attaches a file, then submits without waiting.
     */
    private AdvertiseRequestActivity advertise(String count, String url, boolean withFile) throws Exception {
        server.logIn("sara", "secret1");
        AdvertiseRequestActivity ad = Robolectric.buildActivity(AdvertiseRequestActivity.class).setup().get();
        // Waits for any dialog shown while the screen loads to close. The result is not asserted,
        // so the form is filled even if the wait runs out.
        idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        type(ad, R.id.cedtDescription, "Spring sale");
        type(ad, R.id.cedtShowCount, count);
        type(ad, R.id.cedtUrl, url);
        if (withFile) {
            Uri file = Uri.parse("content://media/ad.png");
            // Registers three bytes as the content behind the URI, so the screen can read the
            // attached file through its content resolver.
            shadowOf(ad.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(new byte[] {1, 2, 3}));
            ad.findViewById(R.id.btnSelectFile).performClick();
            Intent pick = shadowOf(ad).getNextStartedActivity();
            // The file-pick request the click started is answered with the registered URI as the
            // result data.
            shadowOf(ad).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        }
        ad.findViewById(R.id.btnSubmit).performClick();
        return ad;
    }

    @Test
    public void advertiseRequestSendsTheFileAndPaysForTheDisplays() throws Exception {
        AdvertiseRequestActivity ad = advertise("60", "https://shop.example/sale", true);
        assertTrue(idleUntil(ad::isFinishing));
        // Sixty displays at one coin each cost 60 coins. The balance read back afterwards is
        // expected to be 60.
        assertEquals(60.0, ApiClient.getInstance().getService().getTransactions().execute().body().getCoins().doubleValue(), 0);
    }

    @Test
    public void advertiseRequestChecksUrlAndFile() throws Exception {
        // A URL without a scheme is rejected with the URL error even though a file is attached.
        AdvertiseRequestActivity badUrl = advertise("60", "shop.example", true);
        assertTrue(toastIs(badUrl, R.string.error_url));
        // With an empty URL and no file, the rejection is for the missing file.
        AdvertiseRequestActivity noFile = advertise("60", "", false);
        assertTrue(toastIs(noFile, R.string.error_advertise_file));
        // A show count past the int range is priced (1 coin a show) like any other.
        type(noFile, R.id.cedtShowCount, "99999999999");
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647). The expected text is that
        // number written the way Java writes a double, which uses E notation from 10 to the power
        // 7 upward.
        assertEquals("Total: 9.9999999999E10 coins", ((TextView) noFile.findViewById(R.id.tvTotalPrice)).getText().toString());
    }

    @Test
    public void airdropRegistrationChecksTheCode() throws Exception {
        server.logIn("omid", "secret2");
        AirDropDetailsActivity details = Robolectric.buildActivity(AirDropDetailsActivity.class, new Intent().putExtra("id", "1")).setup().get();
        TextView title = details.findViewById(R.id.tvTitle);
        assertTrue(idleUntil(() -> "Launch drop".equals(title.getText().toString())));
        // Before this user registers, the drop shows a registration count of 1.
        assertEquals("1", ((TextView) details.findViewById(R.id.tvRegistrationCount)).getText().toString());
        details.findViewById(R.id.btnRegister).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The register sheet is expected to be the only fragment, so it is the first in the
        // manager's list.
        RegisterAirDropModal sheet = (RegisterAirDropModal) details.getSupportFragmentManager().getFragments().get(0);
        View form = sheet.requireView();
        ((CustomEditText) form.findViewById(R.id.cedtInvitationCode)).setText("WRONG");
        form.findViewById(R.id.btnSubmit).performClick();
        // A wrong invitation code makes the server answer with an error dialog, and the sheet
        // stays open for another try.
        assertTrue(idleUntil(() -> "The code is wrong".equals(dialogMessage())));
        ((CustomEditText) form.findViewById(R.id.cedtInvitationCode)).setText("nika24");
        form.findViewById(R.id.btnSubmit).performClick();
        // After the accepted code, the sheet is dismissed, and the server reports this user as
        // registered with the value 1.
        assertTrue(idleUntil(() -> !sheet.isAdded()));
        assertEquals(Integer.valueOf(1), ApiClient.getInstance().getService().getAirdropDetails("1").execute().body().getAirdrop().isRegister());
    }

    @Test
    public void addAirdropWithThePickedTimeThenListIt() throws Exception {
        server.logIn("reza", "secret4");
        // The user id is put in preferences by hand because this screen reads it from there.
        App.preferences.edit().putInt("userId", 4).commit(); // stored by the start job
        AirDropsListActivity mine = Robolectric.buildActivity(AirDropsListActivity.class).setup().get();
        Toolbar bar = mine.findViewById(R.id.toolbar);
        // The toolbar's last child is the control that opens the airdrop type sheet; the looper is
        // drained so the sheet is added.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SelectAirDropTypeFragment types = (SelectAirDropTypeFragment) mine.getSupportFragmentManager().getFragments().get(0);
        // Choosing the image type must start AddAirDropActivity with type "image", and that same
        // intent is used to build the add screen.
        types.requireView().findViewById(R.id.tvImage).performClick();
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals("image", opened.getStringExtra("type"));
        AddAirDropActivity add = Robolectric.buildActivity(AddAirDropActivity.class, opened).setup().get();
        type(add, R.id.cedtTitle, "Clan drop");
        type(add, R.id.cedtCapacity, "5");
        type(add, R.id.cedtDesc, "For clan members");
        add.findViewById(R.id.tvPublishDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so 0 is the first month, which the field later
        // shows as 01.
        date.updateDate(2031, 0, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the time picker, which only appears after the looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(20, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The screen shows the chosen moment as year/month/day hour:minute.
        assertEquals("2031/01/31 20:30", ((TextView) add.findViewById(R.id.tvPublishDate)).getText().toString());
        add.findViewById(R.id.btnSubmit).performClick();
        // A one-element array carries the started intent out of the lambda, because a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = shadowOf(add).getNextStartedActivity()) != null));
        assertEquals(AirDropDetailsActivity.class.getName(), next[0].getComponent().getClassName());

        AirDropsListActivity list = Robolectric.buildActivity(AirDropsListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcContent);
        assertTrue(idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        // The same moment is stored on the server with dashes and zero seconds, and a fresh list
        // shows exactly one airdrop for this user.
        assertEquals("2031-01-31 20:30:00", ApiClient.getInstance().getService().getAirdropDetails(next[0].getStringExtra("id")).execute().body().getAirdrop().getSupplyTime());
    }

    @Test
    public void editingAnAirdropLoadsItAndSavesTheChange() throws Exception {
        server.logIn("nika", "secret3");
        // An airdropId extra opens the screen in edit mode for airdrop 1, whose title appears once
        // it has loaded.
        AddAirDropActivity edit = Robolectric.buildActivity(AddAirDropActivity.class, new Intent().putExtra("airdropId", "1")).setup().get();
        CustomEditText name = edit.findViewById(R.id.cedtTitle);
        assertTrue(idleUntil(() -> "Launch drop".equals(name.getText())));
        type(edit, R.id.cedtCapacity, "30");
        // Clicking the thumbnail starts the cropper. Its result is answered below with a
        // CropImage.ActivityResult whose URI is backed by three registered bytes.
        edit.findViewById(R.id.imgThumbnail).performClick();
        File thumb = File.createTempFile("thumb", ".png");
        Files.write(thumb.toPath(), new byte[] {1, 2, 3});
        Uri thumbUri = Uri.parse("content://cropper" + thumb.getPath());
        shadowOf(edit.getContentResolver()).registerInputStream(thumbUri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        Intent cropped = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, thumbUri, null, null));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, cropped);
        edit.findViewById(R.id.btnSubmit).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        AirDrop saved = ApiClient.getInstance().getService().getAirdropDetails("1").execute().body().getAirdrop();
        // The saved airdrop must carry the new capacity of 30 and a thumbnail, which shows the
        // cropped image was uploaded with the change.
        assertEquals(30, saved.getCount().intValue());
        assertNotNull(saved.getThumbnail());
    }
}
