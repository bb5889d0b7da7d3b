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

import le.b0_2;
import le.d0_2;
import le.u_2;
import nd.d_2;
import z9.m_2;

/**
 * One click listener shared by several screens. kind picks the branch, and target must be the
 * screen type that branch casts to, or the cast throws ClassCastException. Any kind other than 0
 * to 3 falls to the default branch.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Integer categoryId;
        // Starts at 1 and any failed check sets it to 0. The checks are chained with else, so only
        // the first empty field shows a message and no request is sent.
        int i = 1;
        switch (kind) {
            case 0:
                AddVideoFromYoutubeActivity target = (AddVideoFromYoutubeActivity) this.target;
                d_2.e(target, "this$0");
                // Validate the form before uploading
                if (d_2.a(((CustomEditText) target.findCachedViewById(R.id.cedtTitle)).getText(), "")) {
                    Toast.makeText(target, R.string.error_video_title, 0).show();
                    i = 0;
                } else if (d_2.a(((CustomEditText) target.findCachedViewById(R.id.cedtDescription)).getText(), "")) {
                    Toast.makeText(target, R.string.error_video_description, 0).show();
                    i = 0;
                } else if (target.categoryId == null || !((categoryId = target.categoryId) == null || categoryId.intValue() != 0)) {
                    Toast.makeText(target, R.string.error_video_category, 0).show();
                    i = 0;
                } else if (d_2.a(td.k_2.Q(((EditText) target.findCachedViewById(R.id.edtUrl)).getText().toString()).toString(), "")) {
                    Toast.makeText(target, R.string.error_video_youtube_link, 0).show();
                    i = 0;
                }
                if (i != 0) {
                    String text = ((CustomEditText) target.findCachedViewById(R.id.cedtTitle)).getText();
                    String text2 = ((CustomEditText) target.findCachedViewById(R.id.cedtDescription)).getText();
                    ArrayList<String> tags = ((CustomTagBox) target.findCachedViewById(R.id.tagBox)).getTags();
                    String videoUrl = ((EditText) target.findCachedViewById(R.id.edtUrl)).getText().toString();
                    Integer num = target.categoryId;
                    // Kept on the activity rather than in a local, so it outlives this click. It
                    // is shown before the request is built.
                    target.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) target.findCachedViewById(R.id.rootView), false);
                    b0_2 requestBodyTitle = d0_2.c(u_2.b("text/plain"), text);
                    b0_2 requestBodyDescription = d0_2.c(u_2.b("text/plain"), text2);
                    // categoryId passed the check above, so this is its decimal digits, for
                    // example 7 gives "7".
                    b0_2 requestBodyCatId = d0_2.c(u_2.b("text/plain"), String.valueOf(num));
                    b0_2 requestBodyVideoUrl = videoUrl != null ? d0_2.c(u_2.b("text/plain"), videoUrl) : null;
                    b0_2 requestBodyType = d0_2.c(u_2.b("text/plain"), "youtube");
                    m_2 tagJoiner = new m_2();
                    if (tags != null) {
                        for (String str : tags) {
                            tagJoiner.h(str);
                        }
                    }
                    // A null tag list sends the joiner with no h calls made on it.
                    b0_2 requestBody = d0_2.c(u_2.b("text/plain"), tagJoiner.toString());
                    ((BosterApi) ApiClient.getInstance().b()).createPost(requestBodyTitle, requestBodyDescription, requestBodyVideoUrl, requestBodyType, requestBody, requestBodyCatId).i(new ClanRequestFragment(target));
                    return;
                }
                return;
            case 1:
                PhoneVerificationActivity target2 = (PhoneVerificationActivity) this.target;
                d_2.e(target2, "this$0");
                target2.finish();
                return;
            case 2:
                AddIDCARDActivity target3 = (AddIDCARDActivity) this.target;
                d_2.e(target3, "this$0");
                com.theartofdev.edmodo.cropper.e_2 options = new com.theartofdev.edmodo.cropper.e_2();
                options.g = CropImageView.d_2.ON;
                options.a();
                Intent intent = new Intent();
                intent.setClass(target3, CropImageActivity.class);
                // The crop source is null. The result returns to target3 under request code 157,
                // and its result handling must use the same code.
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", com.stfalcon.chatkit.messages.c_2.b("CROP_IMAGE_EXTRA_SOURCE", null, "CROP_IMAGE_EXTRA_OPTIONS", options));
                target3.startActivityForResult(intent, 157);
                return;
            case 3:
                HomeFragment target4 = (HomeFragment) this.target;
                d_2.e(target4, "this$0");
                target4.k0(new Intent(target4.g(), SearchActivity.class));
                return;
            default:
                ProductTypePickerSheet target5 = (ProductTypePickerSheet) this.target;
                d_2.e(target5, "this$0");
                Intent intent2 = new Intent(target5.i(), AddProductActivity.class);
                // This branch always opens AddProductActivity with productType "physical".
                intent2.putExtra("productType", "physical");
                target5.k0(intent2);
                target5.s0();
                return;
        }
    }

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
