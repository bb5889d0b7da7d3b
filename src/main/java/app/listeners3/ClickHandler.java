/*
 * Routes clicks from several unrelated screens through one listener, picking the action by the
 * integer given to the constructor and casting the stored object to the matching screen type. Kind
 * 0 checks the YouTube video form and, if it passes, builds multipart text parts and enqueues a
 * post creation request. Kind 1 closes the phone verification screen. Kind 2 opens the image
 * cropper for the ID card screen. Kind 3 opens search from the home fragment. Any other value adds
 * a physical product from the product type sheet. The kind and the object's type must agree, or
 * the cast throws.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.dialogs.ProductTypePickerSheet;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.ui2.HomeFragment;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromYoutubeActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.PhoneVerificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonArray;
import kotlin.text.StringsKt;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import android.os.Bundle;

/**
 * One instance serves exactly one screen: the kind picked at construction decides both the cast
 * and the action on every click.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch: 0 to 3 have fixed targets and every other value falls to the
     * product type sheet branch.
     */
    public final int kind;
    /**
     * Cast on each click to the type that the kind expects, so a mismatched pair fails with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        Integer categoryId;
        // Acts as a validity flag for kind 0: it starts at 1 and is set to 0 by the first failing
        // check, so only one toast is shown per click.
        int i = 1;
        switch (kind) {
            case 0:
                AddVideoFromYoutubeActivity target = (AddVideoFromYoutubeActivity) this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Validate the form before uploading
                if (Intrinsics.areEqual(((CustomEditText) target.findCachedViewById(R.id.cedtTitle)).getText(), "")) {
                    Toast.makeText(target, R.string.error_video_title, Toast.LENGTH_SHORT).show();
                    i = 0;
                } else if (Intrinsics.areEqual(((CustomEditText) target.findCachedViewById(R.id.cedtDescription)).getText(), "")) {
                    Toast.makeText(target, R.string.error_video_description, Toast.LENGTH_SHORT).show();
                    i = 0;
                } else if (target.categoryId == null || !((categoryId = target.categoryId) == null || categoryId.intValue() != 0)) {
                    Toast.makeText(target, R.string.error_video_category, Toast.LENGTH_SHORT).show();
                    i = 0;
                } else if (Intrinsics.areEqual(StringsKt.trim(((EditText) target.findCachedViewById(R.id.edtUrl)).getText().toString()).toString(), "")) {
                    Toast.makeText(target, R.string.error_video_youtube_link, Toast.LENGTH_SHORT).show();
                    i = 0;
                }
                if (i != 0) {
                    String text = ((CustomEditText) target.findCachedViewById(R.id.cedtTitle)).getText();
                    String text2 = ((CustomEditText) target.findCachedViewById(R.id.cedtDescription)).getText();
                    ArrayList<String> tags = ((CustomTagBox) target.findCachedViewById(R.id.tagBox)).getTags();
                    // Sent as typed, without the trim used in the check above.
                    String videoUrl = ((EditText) target.findCachedViewById(R.id.edtUrl)).getText().toString();
                    Integer num = target.categoryId;
                    // The loading dialog is kept on the activity so that code outside this method
                    // can dismiss it later.
                    target.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) target.findCachedViewById(R.id.rootView), false);
                    RequestBody requestBodyTitle = RequestBody.create(MediaType.parse("text/plain"), text);
                    RequestBody requestBodyDescription = RequestBody.create(MediaType.parse("text/plain"), text2);
                    // The category goes out as decimal text; for example, 12 becomes "12".
                    RequestBody requestBodyCatId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(num));
                    RequestBody requestBodyVideoUrl = videoUrl != null ? RequestBody.create(MediaType.parse("text/plain"), videoUrl) : null;
                    RequestBody requestBodyType = RequestBody.create(MediaType.parse("text/plain"), "youtube");
                    // Tags are sent as one JSON array string part; for example, tags a and b
                    // become ["a","b"]. A null tag list becomes [].
                    JsonArray tagJoiner = new JsonArray();
                    if (tags != null) {
                        for (String str : tags) {
                            tagJoiner.add(str);
                        }
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), tagJoiner.toString());
                    // The request runs asynchronously, and its outcome is handled by a callback
                    // bound to the same activity.
                    ApiClient.getInstance().getService().createPost(requestBodyTitle, requestBodyDescription, requestBodyVideoUrl, requestBodyType, requestBody, requestBodyCatId).enqueue(new YoutubeUploadCallback(target));
                    return;
                }
                return;
            case 1:
                PhoneVerificationActivity target2 = (PhoneVerificationActivity) this.target;
                Intrinsics.checkNotNullParameter(target2, "this$0");
                target2.finish();
                return;
            case 2:
                AddIDCARDActivity target3 = (AddIDCARDActivity) this.target;
                Intrinsics.checkNotNullParameter(target3, "this$0");
                // Turns on crop guidelines and validates the options before they are bundled for
                // the crop activity.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.validate();
                Intent intent = new Intent();
                intent.setClass(target3, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                // No source image is supplied in the bundle, only the options.
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle);
                // The cropped result comes back to the ID card activity's onActivityResult under
                // request code 157.
                target3.startActivityForResult(intent, 157);
                return;
            case 3:
                HomeFragment target4 = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(target4, "this$0");
                // The fragment's host activity is the context for the search screen intent.
                target4.startActivity(new Intent(target4.getActivity(), SearchActivity.class));
                return;
            default:
                ProductTypePickerSheet target5 = (ProductTypePickerSheet) this.target;
                Intrinsics.checkNotNullParameter(target5, "this$0");
                Intent intent2 = new Intent(target5.getContext(), AddProductActivity.class);
                // Tells the product screen which product type to create.
                intent2.putExtra("productType", "physical");
                target5.startActivity(intent2);
                // Closes the sheet after launching, so it is not shown when the user comes back.
                target5.dismiss();
                return;
        }
    }

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
