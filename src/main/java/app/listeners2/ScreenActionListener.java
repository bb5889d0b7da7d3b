/*
 * Dispatches a click to one of several screens by casting the stored target to the type its action
 * number expects. Actions 0 to 6 leave a clan, open the category picker, toggle screen streaming,
 * submit a phone verification code, crop an ID card image, open notifications and ask to end a
 * competition. Any other number opens the YouTube video form from a picker sheet. Network actions
 * show a loading dialog on the target first and hand the reply to a callback class.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pedro.rtplibrary.base.DisplayBase;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.dialogs.CategoryModalFragment;
import app.dialogs.VideoSourcePickerSheet;
import app.listeners.ActionClickListener;
import app.listeners4.VerifyCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui.competition.CompetitionRegisterFragment;
import app.ui2.HomeFragment;
import app.widgets.LoadingDialog;
import app.widgets.MessageDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.services.LiveScreenService;
import ir.welrovik.app.android.boster.play.services.MyFirebaseMessagingService;
import ir.welrovik.app.android.boster.play.views.activities.NotificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromYoutubeActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveScreenPublishActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.PhoneVerificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import kotlin.jvm.internal.Intrinsics;
import com.theartofdev.edmodo.cropper.CropImageOptions;

// One click handler shared by several screens; the action selects the screen-specific behavior.
public final class ScreenActionListener implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own branch; every other value takes the default branch.
     */
    public final int action;
    /**
     * Must match the type the action casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public ScreenActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Intent startIntent = null;
        switch (action) {
            case 0: {
                ClanDetailsActivity activity = (ClanDetailsActivity) target;
                activity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) activity.findCachedViewById(R.id.layoutRoot), false);
                // ClanDetailsCallback closes the screen on success and dismisses this dialog on
                // any reply or failure.
                ApiClient.getInstance().getService().leaveClan(activity.clanId).enqueue(new ClanDetailsCallback(activity));
                return;
            }
            case 1: {
                androidx.fragment.app.FragmentActivity activity = (AddVideoFromYoutubeActivity) target;
                // Shows the category picker on the activity's fragment manager with no tag.
                CategoryModalFragment categoryModalFragment = CategoryModalFragment.Factory.newInstanceWithDefault(null, 3);
                categoryModalFragment.show(activity.getSupportFragmentManager(), (String) null);
                return;
            }
            case 2: {
                LiveScreenPublishActivity activity = (LiveScreenPublishActivity) target;
                LiveScreenService service = LiveScreenService.instance;
                // Without a running service instance, the click does nothing.
                if (service != null) {
                    DisplayBase displayBase = service.displayBase;
                    // Without a display base the screen is treated as not streaming.
                    if (displayBase != null ? !displayBase.isStreaming() : true) {
                        ((Button) activity.findCachedViewById(R.id.btnLive)).setText(activity.getString(R.string.stop_live));
                        // The label has already switched to stop at this point, and it stays
                        // switched even if no start intent is available.
                        DisplayBase displayBase2 = service.displayBase;
                        if (displayBase2 != null) {
                            startIntent = displayBase2.sendIntent();
                        }
                        if (startIntent != null) {
                            // The capture consent result returns to the activity under its
                            // screenCaptureRequestCode.
                            activity.startActivityForResult(startIntent, activity.screenCaptureRequestCode);
                        }
                    } else {
                        ((Button) activity.findCachedViewById(R.id.btnLive)).setText(activity.getString(R.string.start_live));
                        // When already streaming, the label goes back to start and the service
                        // stops streaming.
                        service.stopStreaming();
                    }
                }
                return;
            }
            case 3: {
                PhoneVerificationActivity activity = (PhoneVerificationActivity) target;
                boolean isValid = true;
                // Only an exactly empty code is rejected with a toast.
                if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtCode)).getText(), "")) {
                    isValid = false;
                    Toast.makeText(activity, R.string.error_verification_code, Toast.LENGTH_SHORT).show();
                }
                if (isValid) {
                    String stringExtra = activity.getIntent().getStringExtra("phone");
                    String text = ((CustomEditText) activity.findCachedViewById(R.id.cedtCode)).getText();
                    // If the activity was started without a phone extra, the click does nothing
                    // and shows no message.
                    if (stringExtra != null) {
                        activity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                        // Device description sent along with the verification request.
                        String str = Build.MODEL + " - " + Build.VERSION.RELEASE + " - " + Build.BRAND + " - " + Build.MANUFACTURER;
                        ApiClient client = ApiClient.getInstance();
                        BosterApi bosterApi = client.getService();
                        // Sends the phone, the code, the stored messaging token and the device
                        // text. For example, model M1, release 13, brand b and manufacturer m give
                        // "M1 - 13 - b - m". VerifyCallback handles the reply.
                        bosterApi.verifyPhone(stringExtra, text, MyFirebaseMessagingService.FcmTokenStore.INSTANCE.getStoredToken(activity), str).enqueue(new VerifyCallback(activity));
                    }
                }
                return;
            }
            case 4: {
                ComponentActivity activity = (AddIDCARDActivity) target;
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.guidelines = CropImageView.Guidelines.ON;
                cropOptions.validate();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle bundleCreate = new Bundle();
                bundleCreate.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundleCreate.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundleCreate);
                // Same crop launch as FormActionListener action 3 except for the request code, 157
                // here against 158 there, so the two results can be told apart.
                activity.startActivityForResult(intent, 157);
                return;
            }
            case 5: {
                androidx.fragment.app.Fragment fragment = (HomeFragment) target;
                // Opens the notifications screen from the home fragment's host activity.
                fragment.startActivity(new Intent(fragment.getActivity(), NotificationActivity.class));
                return;
            }
            case 6: {
                androidx.fragment.app.Fragment fragment = (CompetitionRegisterFragment) target;
                // Shows a confirm dialog with ActionClickListener action 10 as its listener;
                // nothing ends on this click itself.
                MessageDialog.showWithDefaults(new MessageDialog(fragment.requireActivity()), R.string.dialog_end_comp, R.string.dialog_end_comp_message, new ActionClickListener(fragment, 10), null, 24);
                return;
            }
            default: {
                // If sheet.getActivity() returns null, no activity starts, but sheet.dismiss() is still called.
                VideoSourcePickerSheet sheet = (VideoSourcePickerSheet) target;
                // Mirrors the default branch of FormActionListener but opens the YouTube video
                // form instead of the live screen.
                Intent intent2 = new Intent(sheet.getActivity(), (Class<?>) AddVideoFromYoutubeActivity.class);
                Context context = sheet.getActivity();
                if (context != null) {
                    context.startActivity(intent2);
                }
                sheet.dismiss();
                return;
            }
        }
    }
}
