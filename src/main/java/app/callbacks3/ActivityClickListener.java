/*
 * Routes a click to one of seven branches, chosen by the integer type given at construction, with
 * owner holding the screen that branch works on. Types 0 to 2 close the owning activity, 3 asks
 * the server to resend a phone verification code, and 4 opens the image cropper for a result. Type
 * 5 opens the chat list from a fragment, and every other value opens the add-video screen and then
 * dismisses a video source picker sheet. Each branch casts owner without checking it, so owner
 * must be the class its type expects or the click throws ClassCastException.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LivesListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.PhoneVerificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;

import app.dialogs.VideoSourcePickerSheet;
import app.widgets.LoadingDialog;
import app.ui2.HomeFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import app.listeners4.PhoneVerifyCallback;
import android.os.Bundle;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and stays fixed for the listener's lifetime, so one listener
     * always performs the same action.
     */
    public final int type;
    public final Object owner;

    public ActivityClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AddProductActivity activity = (AddProductActivity) owner;
                activity.finish();
                break;
            }
            case 1: {
                AddVideoFromPhoneActivity activity = (AddVideoFromPhoneActivity) owner;
                activity.finish();
                break;
            }
            case 2: {
                LivesListActivity activity = (LivesListActivity) owner;
                activity.finish();
                break;
            }
            case 3: {
                PhoneVerificationActivity activity = (PhoneVerificationActivity) owner;
                String phone = activity.getIntent().getStringExtra("phone");
                // Without a phone extra the click does nothing: no progress dialog appears and no
                // request is sent.
                if (phone != null) {
                    // The dialog is stored on the activity's progressHelper field rather than in a
                    // local, so it stays reachable after this method returns while the queued
                    // request is still running.
                    activity.progressHelper = LoadingDialog.Factory.show(
                            (CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                    ApiClient.getInstance().getService().resendVerification(phone)
                            .enqueue(new PhoneVerifyCallback(activity));
                }
                break;
            }
            case 4: {
                AddIDCARDActivity activity = (AddIDCARDActivity) owner;
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                // The options are validated before they are packed into the bundle, so bad
                // settings show up here on click rather than inside the cropper screen.
                options.validate();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                // The source entry is set to null, so this bundle hands the cropper no image, only
                // the options; both entries travel under the single CROP_IMAGE_EXTRA_BUNDLE extra.
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE",
                        cropBundle);
                // Started for a result with request code 158, so the cropper's outcome comes back
                // to this activity's onActivityResult tagged with that code.
                activity.startActivityForResult(intent, 158);
                break;
            }
            case 5: {
                HomeFragment fragment = (HomeFragment) owner;
                // The fragment's host activity serves as the intent's context, while the fragment
                // itself starts the new screen.
                fragment.startActivity(new Intent(fragment.getActivity(), ChatsListActivity.class));
                break;
            }
            default: {
                VideoSourcePickerSheet sheet = (VideoSourcePickerSheet) owner;
                Intent intent = new Intent(sheet.getActivity(), AddVideoFromPhoneActivity.class);
                Context context = sheet.getActivity();
                // getActivity returns null once the sheet is detached; in that case no screen
                // opens, but the sheet is still dismissed below.
                if (context != null) {
                    context.startActivity(intent);
                }
                sheet.dismiss();
                break;
            }
        }
    }
}
