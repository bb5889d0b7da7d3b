/*
 * Handles clicks for several screens through one listener whose integer action code, fixed at
 * construction, picks a switch branch and the concrete type the stored target is cast to. Codes 0
 * to 6 open the end-date picker, validate and submit the NFT product form, finish the shop details
 * screen, validate and submit password recovery, finish the bank account screen, dismiss a message
 * dialog, and open notifications. Any other code deletes the chats named in a fragment's
 * arguments. Each request is built from the screen's views, sent through ApiClient's service and
 * enqueued with a callback that is given the screen. Checked exceptions raised while building
 * requests leave onClick unwrapped through sneakyThrow.
 */
package app.listeners2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks.ChannelValidator;
import app.dialogs.RemoveChatAlertModalFragment;
import app.dialogs.ResultCallback;
import app.listeners3.CreateProductCallback;
import app.listeners3.UpdateProductCallback;
import app.listeners4.ChangePassCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.ExplorerFragment;
import app.widgets.LoadingDialog;
import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.views.activities.NotificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.nft.AddNFTActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPhoneVerificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddBankAccountActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import kotlin.io.FilesKt;

/**
 * The target's runtime type must match the action code: constructing with a mismatched pair makes
 * the cast in that branch throw ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; values 0 through 6 have their own case and every other value
     * falls to the chat-deletion default.
     */
    public final int action;
    /**
     * Held only as the shared interface type and cast per branch to the activity, fragment or
     * dialog the action needs.
     */
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.action = i;
        this.target = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The whole switch is wrapped so that checked exceptions from URLEncoder.encode can escape
        // onClick, which may not declare them.
        try {
            // Used as the unchecked value for one flag in each NFT branch, giving the same "1"/"0"
            // encoding as the literal "0" used for the others.
            String str3 = "0";
            switch (this.action) {
                case 0:
                    AddCompetitionActivity addCompetitionActivity = (AddCompetitionActivity) this.target;
                    int i = AddCompetitionActivity.DEFAULT_ID;
                    Intrinsics.checkNotNullParameter(addCompetitionActivity, "this$0");
                    AddCompetitionActivity addCompetitionActivity2 = (AddCompetitionActivity) this.target;
                    CustomEditText customEditText = (CustomEditText) addCompetitionActivity2.findCachedViewById(R.id.cedtEndDate);
                    Intrinsics.checkNotNullExpressionValue(customEditText, "cedtEndDate");
                    // The picker is bound to the end-date field; StartDateFocusListener does the
                    // same for the start date.
                    addCompetitionActivity2.showDatePicker(customEditText);
                    return;
                case 1:
                    AddNFTActivity addNFTActivity = (AddNFTActivity) this.target;
                    int i2 = AddNFTActivity.ZERO;
                    Intrinsics.checkNotNullParameter(addNFTActivity, "this$0");
                    // Checks run in a fixed order, and only the first failure is toasted. z stays
                    // true only if every check passes.
                    boolean z = true;
                    // An empty field is detected by comparing its text with the empty string
                    // through ChannelValidator.
                    if (ChannelValidator.isTextEqual((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtName), "")) {
                        Toast.makeText(addNFTActivity, R.string.error_product_name, Toast.LENGTH_SHORT).show();
                        z = false;
                    } else if (ChannelValidator.isTextEqual((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtDesc), "")) {
                        Toast.makeText(addNFTActivity, R.string.error_product_desc, Toast.LENGTH_SHORT).show();
                        z = false;
                    } else if (addNFTActivity.selectedCategory == null) {
                        Toast.makeText(addNFTActivity, R.string.error_product_category, Toast.LENGTH_SHORT).show();
                        z = false;
                    } else if (ChannelValidator.isTextEqual((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtPrice), "")) {
                        Toast.makeText(addNFTActivity, R.string.error_product_price, Toast.LENGTH_SHORT).show();
                        z = false;
                    } else if (ChannelValidator.isTextEqual((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtDiscountedPrice), "")) {
                        Toast.makeText(addNFTActivity, R.string.error_product_discounted_price, Toast.LENGTH_SHORT).show();
                        z = false;
                    } else if (ChannelValidator.isTextEqual((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtInventory), "")) {
                        Toast.makeText(addNFTActivity, R.string.error_product_inventory, Toast.LENGTH_SHORT).show();
                        z = false;
                    } else if (addNFTActivity.selectedImageFile == null && addNFTActivity.productId == null) {
                        Toast.makeText(addNFTActivity, R.string.error_select_nft, Toast.LENGTH_SHORT).show();
                        z = false;
                    } else if (addNFTActivity.selectedCurrencyValue == null) {
                        String string = addNFTActivity.getString(R.string.select_currency);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.select_currency)");
                        Toast.makeText(addNFTActivity, string, Toast.LENGTH_SHORT).show();
                        z = false;
                    }
                    // All checks passed; a null productId means a new product and selects the
                    // create request, otherwise the update request is sent for that id.
                    if (z) {
                        if (addNFTActivity.productId == null) {
                            // The loading dialog is stored on the activity before the request is
                            // sent.
                            addNFTActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) addNFTActivity.findCachedViewById(R.id.rootView), false);
                            String text = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtName)).getText();
                            String text2 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtDesc)).getText();
                            String text3 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtPrice)).getText();
                            String text4 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtDiscountedPrice)).getText();
                            String text5 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtInventory)).getText();
                            // Checked states are sent as "1" or "0" text, e.g. a checked inventory
                            // toggle becomes "1".
                            String str4 = ((ToggleButton) addNFTActivity.findCachedViewById(R.id.toggleShowInventory)).isChecked() ? "1" : "0";
                            String str5 = ((CheckBox) addNFTActivity.findCachedViewById(R.id.chkNFT)).isChecked() ? "1" : "0";
                            String str9 = ((CheckBox) addNFTActivity.findCachedViewById(R.id.chkInstantDelivery)).isChecked() ? "1" : str3;
                            String text6 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtDisplayIndex)).getText();
                            RequestBody create = RequestBody.create(MediaType.parse("text/plain"), text);
                            MediaType parse = MediaType.parse("text/plain");
                            String str6 = App.packageName;
                            // Only the create request carries the current shop id, read from the
                            // app session.
                            RequestBody create2 = RequestBody.create(parse, String.valueOf(App.AppSession.getShopId()));
                            Category category = addNFTActivity.selectedCategory;
                            // Validation above guarantees a category here, so the id is sent
                            // rather than the text "null".
                            RequestBody create3 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(category != null ? category.getId() : null));
                            RequestBody create4 = RequestBody.create(MediaType.parse("text/plain"), text2);
                            RequestBody create5 = RequestBody.create(MediaType.parse("text/plain"), text3);
                            RequestBody create6 = RequestBody.create(MediaType.parse("text/plain"), text4);
                            RequestBody create7 = RequestBody.create(MediaType.parse("text/plain"), text5);
                            RequestBody create8 = RequestBody.create(MediaType.parse("text/plain"), str4);
                            RequestBody create9 = RequestBody.create(MediaType.parse("text/plain"), text6);
                            RequestBody create10 = RequestBody.create(MediaType.parse("text/plain"), str5);
                            // A fixed "image" value is sent with every create and update.
                            RequestBody create11 = RequestBody.create(MediaType.parse("text/plain"), "image");
                            RequestBody create12 = RequestBody.create(MediaType.parse("text/plain"), str9);
                            String currency = addNFTActivity.selectedCurrencyValue;
                            Intrinsics.checkNotNull(currency);
                            RequestBody create13 = RequestBody.create(MediaType.parse("text/plain"), currency);
                            // The file part exists only when an image was chosen: its name is
                            // URL-encoded as UTF-8, so "my pic.png" becomes "my+pic.png", and the
                            // whole file is read into memory as the part body.
                            MultipartBody.Part createFormData = addNFTActivity.selectedImageFile != null ? MultipartBody.Part.createFormData("file", URLEncoder.encode(addNFTActivity.selectedImageFile.getName(), "utf-8"), RequestBody.create(MediaType.parse("multipart/form-data"), FilesKt.readBytes(addNFTActivity.selectedImageFile))) : null;
                            // The discounted-price part is passed ahead of the price part; keep
                            // this argument order aligned with createProductWithNft's parameters
                            // when adding fields.
                            ApiClient.getInstance().getService().createProductWithNft(create, create2, create3, create4, create6, create5, create7, create8, create9, create10, create11, create12, create13, createFormData).enqueue(new CreateProductCallback(addNFTActivity));
                            return;
                        }
                        addNFTActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) addNFTActivity.findCachedViewById(R.id.rootView), false);
                        String text7 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtName)).getText();
                        String text8 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtDesc)).getText();
                        String text9 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtPrice)).getText();
                        String text10 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtDiscountedPrice)).getText();
                        String text11 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtInventory)).getText();
                        String str7 = ((CheckBox) addNFTActivity.findCachedViewById(R.id.chkNFT)).isChecked() ? "1" : "0";
                        String str8 = ((CheckBox) addNFTActivity.findCachedViewById(R.id.chkInstantDelivery)).isChecked() ? "1" : "0";
                        // Same encoding as the create branch, using the "0" held in str3 when the
                        // toggle is unchecked.
                        String str10 = ((ToggleButton) addNFTActivity.findCachedViewById(R.id.toggleShowInventory)).isChecked() ? "1" : str3;
                        String text12 = ((CustomEditText) addNFTActivity.findCachedViewById(R.id.cedtDisplayIndex)).getText();
                        // The update request's first part is the literal text "patch", followed by
                        // the product id.
                        RequestBody create14 = RequestBody.create(MediaType.parse("text/plain"), "patch");
                        RequestBody create15 = RequestBody.create(MediaType.parse("text/plain"), text7);
                        Category category2 = addNFTActivity.selectedCategory;
                        RequestBody create16 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(category2 != null ? category2.getId() : null));
                        RequestBody create17 = RequestBody.create(MediaType.parse("text/plain"), text8);
                        RequestBody create18 = RequestBody.create(MediaType.parse("text/plain"), text9);
                        RequestBody create19 = RequestBody.create(MediaType.parse("text/plain"), text10);
                        RequestBody create20 = RequestBody.create(MediaType.parse("text/plain"), text11);
                        RequestBody create21 = RequestBody.create(MediaType.parse("text/plain"), str10);
                        RequestBody create22 = RequestBody.create(MediaType.parse("text/plain"), text12);
                        RequestBody create23 = RequestBody.create(MediaType.parse("text/plain"), str7);
                        RequestBody create24 = RequestBody.create(MediaType.parse("text/plain"), "image");
                        RequestBody create25 = RequestBody.create(MediaType.parse("text/plain"), str8);
                        String currency2 = addNFTActivity.selectedCurrencyValue;
                        Intrinsics.checkNotNull(currency2);
                        RequestBody create26 = RequestBody.create(MediaType.parse("text/plain"), currency2);
                        // With no new image chosen this is null and the existing product is
                        // updated without a file part.
                        MultipartBody.Part createFormData2 = addNFTActivity.selectedImageFile != null ? MultipartBody.Part.createFormData("file", URLEncoder.encode(addNFTActivity.selectedImageFile.getName(), "utf-8"), RequestBody.create(MediaType.parse("multipart/form-data"), FilesKt.readBytes(addNFTActivity.selectedImageFile))) : null;
                        BosterApi bosterApi = ApiClient.getInstance().getService();
                        Integer num = addNFTActivity.productId;
                        Intrinsics.checkNotNull(num);
                        // As in the create call, the discounted price goes before the price; the
                        // shop id is not sent on update.
                        bosterApi.updateProductWithNft(create14, num, create15, create16, create17, create19, create18, create20, create21, create22, create23, create24, create25, create26, createFormData2).enqueue(new UpdateProductCallback(addNFTActivity));
                        return;
                    }
                    return;
                case 2:
                    ShopDetailsActivity shopDetailsActivity = (ShopDetailsActivity) this.target;
                    int i3 = ShopDetailsActivity.INITIAL_PAGE;
                    Intrinsics.checkNotNullParameter(shopDetailsActivity, "this$0");
                    ((ShopDetailsActivity) this.target).finish();
                    return;
                case 3:
                    ForgetPhoneVerificationActivity forgetPhoneVerificationActivity = (ForgetPhoneVerificationActivity) this.target;
                    int i4 = ForgetPhoneVerificationActivity.defaultCode;
                    Intrinsics.checkNotNullParameter(forgetPhoneVerificationActivity, "this$0");
                    // Unlike z in the NFT branch, z2 is true while an input error exists and is
                    // cleared only when every check passes.
                    boolean z2 = true;
                    if (Intrinsics.areEqual(((CustomEditText) forgetPhoneVerificationActivity.findCachedViewById(R.id.cedtCode)).getText(), "")) {
                        Toast.makeText(forgetPhoneVerificationActivity, R.string.error_verification_code, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) forgetPhoneVerificationActivity.findCachedViewById(R.id.cedtPassword)).getText(), "")) {
                        Toast.makeText(forgetPhoneVerificationActivity, R.string.error_password, Toast.LENGTH_SHORT).show();
                    } else if (!Intrinsics.areEqual(((CustomEditText) forgetPhoneVerificationActivity.findCachedViewById(R.id.cedtPassword)).getText(), ((CustomEditText) forgetPhoneVerificationActivity.findCachedViewById(R.id.cedtRepeatPassword)).getText())) {
                        Toast.makeText(forgetPhoneVerificationActivity, R.string.error_repeat_pass, Toast.LENGTH_SHORT).show();
                    } else {
                        z2 = false;
                    }
                    if (!z2) {
                        String stringExtra = ((ForgetPhoneVerificationActivity) this.target).getIntent().getStringExtra("phone");
                        String text13 = ((CustomEditText) ((ForgetPhoneVerificationActivity) this.target).findCachedViewById(R.id.cedtCode)).getText();
                        String text14 = ((CustomEditText) ((ForgetPhoneVerificationActivity) this.target).findCachedViewById(R.id.cedtPassword)).getText();
                        // The phone number comes from the launching intent's "phone" extra;
                        // without it nothing is sent and no message is shown.
                        if (stringExtra != null) {
                            ForgetPhoneVerificationActivity forgetPhoneVerificationActivity2 = (ForgetPhoneVerificationActivity) this.target;
                            forgetPhoneVerificationActivity2.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) forgetPhoneVerificationActivity2.findCachedViewById(R.id.rootView), false);
                            // Sends the phone, the entered code and the new password;
                            // ChangePassCallback receives the activity to act on the result.
                            ApiClient.getInstance().getService().validatePasswordRecovery(stringExtra, text13, text14).enqueue(new ChangePassCallback((ForgetPhoneVerificationActivity) this.target));
                            return;
                        }
                        return;
                    }
                    return;
                case 4:
                    AddBankAccountActivity addBankAccountActivity = (AddBankAccountActivity) this.target;
                    int i7 = AddBankAccountActivity.DEFAULT_ID;
                    Intrinsics.checkNotNullParameter(addBankAccountActivity, "this$0");
                    // Closes the bank account screen without saving anything.
                    addBankAccountActivity.finish();
                    return;
                case 5:
                    Intrinsics.checkNotNullParameter((MessageDialog) this.target, "$dialogAlert");
                    ((MessageDialog) this.target).dismiss();
                    return;
                case 6:
                    ExplorerFragment explorerFragment = (ExplorerFragment) this.target;
                    int i5 = ExplorerFragment.INITIAL_PAGE;
                    Intrinsics.checkNotNullParameter(explorerFragment, "this$0");
                    // Starts NotificationActivity using the fragment's host activity as the
                    // context.
                    explorerFragment.startActivity(new Intent(explorerFragment.getActivity(), NotificationActivity.class));
                    return;
                default:
                    // Reached for every action code outside 0 to 6.
                    RemoveChatAlertModalFragment removeChatAlertModalFragment = (RemoveChatAlertModalFragment) this.target;
                    int i6 = RemoveChatAlertModalFragment.defaultIndex;
                    Intrinsics.checkNotNullParameter(removeChatAlertModalFragment, "this$0");
                    Bundle bundle = removeChatAlertModalFragment.getArguments();
                    // Ids come from the "targetId" list argument and the type from "targetType";
                    // with no arguments or no list, no request is sent.
                    ArrayList<String> stringArrayList = bundle != null ? bundle.getStringArrayList("targetId") : null;
                    Bundle bundle2 = removeChatAlertModalFragment.getArguments();
                    String string2 = bundle2 != null ? bundle2.getString("targetType") : null;
                    if (stringArrayList != null) {
                        // The id list is copied into a JSON array in the same order, e.g. ["4",
                        // "9"] stays ["4", "9"] as strings.
                        JSONArray jSONArray = new JSONArray();
                        Iterator<String> it = stringArrayList.iterator();
                        while (it.hasNext()) {
                            jSONArray.put(it.next());
                        }
                        // The original id list goes to ResultCallback together with the fragment.
                        ApiClient.getInstance().getService().deleteChats(jSONArray, string2).enqueue(new ResultCallback(removeChatAlertModalFragment, stringArrayList));
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable as is; the throw keyword only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from URLEncoder.encode) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no cast check happens and the original checked
        // exception passes through as is.
        throw (T) thrown;
    }
}
