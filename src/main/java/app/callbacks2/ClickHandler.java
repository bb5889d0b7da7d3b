/*
 * Runs the click action picked by an index for several screens, casting the shared host to the
 * activity that action needs. Actions 0 and 2 validate form fields and toast the first problem.
 * Otherwise they show a loading dialog kept on the activity, then enqueue an API call whose
 * callback receives that activity; action 2 sends a multipart add or update of a product. The
 * other actions close a screen, open a video picker, a report dialog or another activity.
 * Exceptions, checked ones from encoding or file reading included, escape through
 * rethrowUnchecked.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClansListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.EditPostActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AuthenticationActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserVerificationHelpActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.callbacks.ChannelValidator;
import app.callbacks3.AddProductCallback;
import app.callbacks3.AddProductCallbackAlt;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.ReportDialog;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.google.gson.JsonArray;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import kotlin.io.FilesKt;

// Click actions shared by several screens; the action index selects the behaviour.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Index chosen by whoever creates the handler: 0 to 6 select a case, and any other value falls
     * to the default case.
     */
    public final int action;
    /**
     * Must be an instance of the activity the chosen action casts to; a mismatch throws
     * ClassCastException on click, which is rethrown unchanged.
     */
    public final ThemedActivity host;

    public ClickHandler(ThemedActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.action) {
                // Action 0 submits a promotion built from whichever of the view, comment and
                // follower options are checked.
                case 0: {
                    AddPromotionActivity activity = (AddPromotionActivity) this.host;
                    boolean valid = true;
                    // Because && binds tighter than ||, each checkbox is paired only with its own
                    // two fields. The form is rejected when any checked option has an empty count
                    // or coin field. Unchecked options are ignored, so empty comment fields pass
                    // while chkComment is off.
                    if (((CheckBox) activity.findCachedViewById(R.id.chkView)).isChecked()
                            && (ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtViewCount), "")
                            || ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtViewCoin), ""))
                            || ((CheckBox) activity.findCachedViewById(R.id.chkComment)).isChecked()
                            && (ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtCommentCount), "")
                            || ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtCommentCoin), ""))
                            || ((CheckBox) activity.findCachedViewById(R.id.chkFollower)).isChecked()
                            && (ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtFollowerCount), "")
                            || ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtFollowCoin), ""))) {

                        // Clearing valid stops any request from being built; the toast is the only
                        // feedback.
                        Toast.makeText(activity, R.string.error_enter_fields, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                    if (valid) {
                        // The values checked and read below are taken from the activity after this
                        // call, so it must run before them.
                        activity.readPromotionInputs();

                        // Se comprueba que se hayan llenado tipo, tid, duration, coin count, ....
                        if (activity.promotionType != null
                                && activity.targetId != null
                                && activity.duration != null
                                && activity.coinInput != null) {
                            // Stored in progressHelper, the field that the callbacks in this
                            // package read to dismiss the dialog once the reply arrives.
                            activity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);

                            // محاسبه هزینه کل
                            float coinCount = Integer.parseInt(activity.countInput);
                            // Total cost is the per-unit coin value times the count. For example,
                            // coinInput "2.5" and countInput "40" give 100.0, sent as the string
                            // "100.0" by String.valueOf(float). The count goes through parseInt,
                            // so a non-integer count throws NumberFormatException.
                            float totalCoinCost = Float.parseFloat(activity.coinInput) * coinCount;
                            BosterApi boster = ApiClient.getInstance().getService();
                            String promotionType = activity.promotionType;
                            String targetId = activity.targetId;
                            // Unboxing duration into an int relies on the null check above.
                            int duration = activity.duration;
                            String coinValue = activity.coinInput;
                            // The call runs asynchronously, so this method returns at once;
                            // AddPromotionCallback receives the activity to handle the reply.
                            boster.createPromotion(promotionType, targetId, duration, coinValue, String.valueOf(totalCoinCost))
                                    .enqueue(new AddPromotionCallback(activity));
                        } else {
                            // Reached when readPromotionInputs left a required value null even
                            // though the visible fields passed the check above.
                            Toast.makeText(activity, R.string.error_enter_fields, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
                case 1: {
                    // Action 1 only closes the clan list screen.
                    Activity activity = (ClansListActivity) this.host;
                    activity.finish();
                    return;
                }
                case 2: {
                    AddProductActivity activity = (AddProductActivity) this.host;
                    // 0 means no resource message. The currency check shows its own toast and
                    // leaves this at 0, so at most one toast appears per click.
                    int errStringRes = 0;
                    boolean valid = true;
                    /*
                     * Realiza validaciones sobre los campos
                     */
                    if (ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtName), "")) {
                        errStringRes = R.string.error_product_name;
                        valid = false;
                    } else if (ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtDesc), "")) {
                        errStringRes = R.string.error_product_desc;
                        valid = false;
                    } else if (activity.selectedCategory == null) {
                        errStringRes = R.string.error_product_category;
                        valid = false;
                    } else if (ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtPrice), "")) {
                        errStringRes = R.string.error_product_price;
                        valid = false;
                    } else if (ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtDiscountedPrice), "")) {
                        errStringRes = R.string.error_product_discounted_price;
                        valid = false;
                    } else if (ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtInventory), "")) {
                        errStringRes = R.string.error_product_inventory;
                        valid = false;
                    } else if (activity.imageFiles.size() == 0 && activity.productId == null) {
                        errStringRes = R.string.error_advertise_file;
                        valid = false;
                    } else if (activity.currencyValue == null) {
                        // The currency message is fetched as a string here rather than passed
                        // through errStringRes.
                        String selectCurrency = activity.getString(R.string.select_currency);
                        Toast.makeText(activity, selectCurrency, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }

                    // Every resource-based failure from the chain above is shown through this
                    // single toast.
                    if (errStringRes != 0) {
                        Toast.makeText(activity, errStringRes, Toast.LENGTH_SHORT).show();
                    }
                    if (valid) {
                        // product id == null --> Add
                        if (activity.productId == null) {
                            // The add branch shows the loading dialog, then reads every field as
                            // text; the toggle and checkboxes become the strings "1" or "0".
                            activity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                            String name = ((CustomEditText) activity.findCachedViewById(R.id.cedtName)).getText();
                            // توضیحات
                            String description = ((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).getText();
                            // قیمت قبل از تخفیف
                            String price = ((CustomEditText) activity.findCachedViewById(R.id.cedtPrice)).getText();
                            // قیمت با تخفیف
                            String discountedPrice = ((CustomEditText) activity.findCachedViewById(R.id.cedtDiscountedPrice)).getText();
                            // میزان موجودی
                            String inventory = ((CustomEditText) activity.findCachedViewById(R.id.cedtInventory)).getText();
                            /*
                             * نمایش/عدم نمایش میزان موجودی  --> toggle button
                             * generates a string of 0 or 1, if show_inventory is selected
                             */
                            String showInventory = ((ToggleButton) activity.findCachedViewById(R.id.toggleShowInventory)).isChecked() ? "1" : "0";
                            /*
                             * 1/0 NFT
                             */
                            String isNFT = ((CheckBox) activity.findCachedViewById(R.id.chkNFT)).isChecked() ? "1" : "0";
                            /*
                             * تحویل فوری
                             */
                            String deliver = ((CheckBox) activity.findCachedViewById(R.id.chkInstantDelivery)).isChecked() ? "1" : "0";
                            // ترتیب نمایش
                            String displayIndex = ((CustomEditText) activity.findCachedViewById(R.id.cedtDisplayIndex)).getText();
                            /*
                             * transform the data to request bodies
                             */
                            RequestBody name_ = RequestBody.create(MediaType.parse("text/plain"), name);
                            // The product is attached to the shop id held in App.AppSession; the
                            // update branch sends no shop id.
                            RequestBody shopId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(App.AppSession.getShopId()));
                            Category category = activity.selectedCategory;
                            // Validation above guarantees selectedCategory is set, so a real
                            // category id is what gets sent.
                            RequestBody categoryId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(category != null ? category.getId() : null));
                            RequestBody description_ = RequestBody.create(MediaType.parse("text/plain"), description);
                            RequestBody price_ = RequestBody.create(MediaType.parse("text/plain"), price);
                            RequestBody discountedPrice_ = RequestBody.create(MediaType.parse("text/plain"), discountedPrice);
                            RequestBody inventory_ = RequestBody.create(MediaType.parse("text/plain"), inventory);
                            RequestBody showInventory_ = RequestBody.create(MediaType.parse("text/plain"), showInventory);
                            RequestBody displayIndex_ = RequestBody.create(MediaType.parse("text/plain"), displayIndex);
                            RequestBody isNFT_ = RequestBody.create(MediaType.parse("text/plain"), isNFT);
                            RequestBody isDeliverable = RequestBody.create(MediaType.parse("text/plain"), deliver);
                            RequestBody currencyCode = RequestBody.create(MediaType.parse("text/plain"), activity.currencyValue);
                            ArrayList<MultipartBody.Part> images = new ArrayList<>();
                            JsonArray imageNames = new JsonArray();
                            // Each image becomes one part whose form name is the file name and
                            // whose filename is that name URL-encoded as UTF-8. The whole file is
                            // read into memory first. Names are also gathered into a JSON array,
                            // so files a.jpg and b.png give ["a.jpg","b.png"].
                            for (File file : activity.imageFiles) {
                                // Se añaden las múltiples imágenes en forma binaria
                                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), FilesKt.readBytes(file));
                                images.add(MultipartBody.Part.createFormData(file.getName(), URLEncoder.encode(file.getName(), "utf-8"), fileBody));
                                // Añade el nombre de cada imagen a la lista de nombres
                                imageNames.add(file.getName());
                            }
                            // The JSON name array is sent as plain text. The addProduct call below
                            // takes its arguments by position, with discountedPrice_ before
                            // price_, so any edit must follow the service method's parameter
                            // order; AddProductCallback gets the activity to handle the reply.
                            RequestBody imageNames_ = RequestBody.create(MediaType.parse("text/plain"), imageNames.toString());
                            // Invoca el método
                            ApiClient.getInstance().getService()
                                    .addProduct(name_, shopId, categoryId, description_, discountedPrice_, price_, inventory_,
                                            showInventory_, displayIndex_, isNFT_, isDeliverable, currencyCode, imageNames_, images)
                                    .enqueue(new AddProductCallback(activity));

                        } else {
                            // Update branch for an existing productId. It sends the same fields as
                            // adding, without the shop id, plus the text "patch" passed first as
                            // method and the product id.
                            activity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                            String name = ((CustomEditText) activity.findCachedViewById(R.id.cedtName)).getText();
                            // توضیحات
                            String description = ((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).getText();
                            // قیمت قبل از تخفیف
                            String price = ((CustomEditText) activity.findCachedViewById(R.id.cedtPrice)).getText();
                            // قیمت با تخفیف
                            String discountedPrice = ((CustomEditText) activity.findCachedViewById(R.id.cedtDiscountedPrice)).getText();
                            // میزان موجودی
                            String inventory = ((CustomEditText) activity.findCachedViewById(R.id.cedtInventory)).getText();
                            /*
                             * 1/0 NFT
                             */
                            String isNFT = ((CheckBox) activity.findCachedViewById(R.id.chkNFT)).isChecked() ? "1" : "0";
                            /*
                             * تحویل فوری
                             */
                            String deliver = ((CheckBox) activity.findCachedViewById(R.id.chkInstantDelivery)).isChecked() ? "1" : "0";
                            /*
                             * نمایش/عدم نمایش میزان موجودی  --> toggle button
                             * generates a string of 0 or 1, if show_inventory is selected
                             */
                            String showInventory = ((ToggleButton) activity.findCachedViewById(R.id.toggleShowInventory)).isChecked() ? "1" : "0";
                            // ترتیب نمایش
                            String displayIndex = ((CustomEditText) activity.findCachedViewById(R.id.cedtDisplayIndex)).getText();
                            /*
                             * transform the data to request bodies
                             */
                            RequestBody method = RequestBody.create(MediaType.parse("text/plain"), "patch");
                            RequestBody name_ = RequestBody.create(MediaType.parse("text/plain"), name);
                            Category productCategory = activity.selectedCategory;
                            // As in the add branch, validation ensures a category is selected, so
                            // its id is sent.
                            RequestBody category = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(productCategory != null ? productCategory.getId() : null));
                            RequestBody description_ = RequestBody.create(MediaType.parse("text/plain"), description);
                            RequestBody price_ = RequestBody.create(MediaType.parse("text/plain"), price);
                            RequestBody discountedPrice_ = RequestBody.create(MediaType.parse("text/plain"), discountedPrice);
                            RequestBody inventory_ = RequestBody.create(MediaType.parse("text/plain"), inventory);
                            RequestBody showInventory_ = RequestBody.create(MediaType.parse("text/plain"), showInventory);
                            RequestBody displayIndex_ = RequestBody.create(MediaType.parse("text/plain"), displayIndex);
                            RequestBody isNFT_ = RequestBody.create(MediaType.parse("text/plain"), isNFT);
                            RequestBody isDeliverable = RequestBody.create(MediaType.parse("text/plain"), deliver);
                            RequestBody currencyCode = RequestBody.create(MediaType.parse("text/plain"), activity.currencyValue);
                            ArrayList<MultipartBody.Part> images = new ArrayList<>();
                            JsonArray imageNames = new JsonArray();
                            // Only files in imageFiles are uploaded. Since validation lets an edit
                            // pass with none, both the part list and the JSON name array may be
                            // empty.
                            for (File img : activity.imageFiles) {
                                // Se añaden las múltiples imágenes en forma binaria
                                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), FilesKt.readBytes(img));
                                images.add(MultipartBody.Part.createFormData(img.getName(), URLEncoder.encode(img.getName(), "utf-8"), fileBody));
                                // Añade el nombre de cada imagen a la lista de nombres
                                imageNames.add(img.getName());
                            }
                            RequestBody imageNames_ = RequestBody.create(MediaType.parse("text/plain"), imageNames.toString());
                            // Invoca el método
                            BosterApi boster = ApiClient.getInstance().getService();
                            // productId is non-null in this branch and identifies the product to
                            // update.
                            Integer itemId = activity.productId;
                            // Arguments again go by position with discountedPrice_ before price_.
                            // A different callback class from the add branch handles this reply.
                            boster.updateProduct(method,
                                            itemId,
                                            name_,
                                            category,
                                            description_,
                                            discountedPrice_,
                                            price_,
                                            inventory_,
                                            showInventory_,
                                            displayIndex_,
                                            isNFT_,
                                            isDeliverable,
                                            currencyCode,
                                            imageNames_,
                                            images
                                    )
                                    .enqueue(new AddProductCallbackAlt(activity));
                        }
                    }
                    return;
                }
                case 3: {
                    AddVideoFromPhoneActivity activity = (AddVideoFromPhoneActivity) this.host;
                    // Opens a system chooser for picking a video. The result returns to the
                    // activity tagged with requestCodePickVideo, which is how it is told apart
                    // from other results.
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("video/*");
                    activity.startActivityForResult(
                            Intent.createChooser(intent, activity.getString(R.string.select_video)),
                            activity.requestCodePickVideo
                    );
                    return;
                }
                case 4: {
                    // Action 4 only closes the post editor.
                    Activity activity = (EditPostActivity) this.host;
                    activity.finish();
                    return;
                }
                case 5: {
                    PostDetailsActivity activity = (PostDetailsActivity) this.host;
                    (new ReportDialog(activity, "post", activity.postId)).show();
                    return;
                }
                case 6: {
                    // Action 6 opens the authentication screen from the profile.
                    Context context = (ProfileActivity) this.host;
                    context.startActivity(new Intent(context, AuthenticationActivity.class));
                    return;
                }
                default: {
                    // Every action outside 0 to 6 lands here and expects an AddIDCARDActivity
                    // host; it opens the verification help screen.
                    Context context = (AddIDCARDActivity) this.host;
                    context.startActivity(new Intent(context, UserVerificationHelpActivity.class));
                    return;
                }
            }
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns; the throw keyword only lets the compiler treat this
            // path as ending, and the original throwable propagates unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime.
        // Checked exceptions such as UnsupportedEncodingException or IOException therefore pass
        // through with no throws clause.
        throw (T) thrown;
    }
}
