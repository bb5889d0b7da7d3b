/*
 * Dispatches a click to one of several form screens by casting the stored target to the type its
 * action number expects. Actions 0 to 5 close the clan requests screen, pick or crop a product
 * image, validate and submit a video post, crop an ID card image, open the ads screen and start a
 * competition. Any other number opens the live screen from a picker sheet. Network actions show a
 * loading dialog on the target and hand the reply to a callback class, while the phone-video path
 * hands its work to a background thread instead.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.callbacks2.ActionClickListener;
import app.dialogs.VideoSourcePickerSheet;
import app.listeners.ActivityClickListener;
import app.listeners3.AddPostCallback;
import app.listeners3.VideoPrepareTask;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui.competition.CompetitionRegisterFragment;
import app.ui.competition.CompetitionStartCallback;
import app.ui2.HomeFragment;
import app.widgets.LoadingDialog;
import app.widgets.LoadingOverlay;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanRequestsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddLiveActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;
import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import okhttp3.MediaType;
import com.google.gson.JsonArray;
import kotlin.text.StringsKt;
import androidx.core.app.ActivityCompat;
import com.theartofdev.edmodo.cropper.CropImageOptions;

// One click handler shared by several forms; the action selects the form-specific behavior.
public final class FormActionListener implements View.OnClickListener {
    /**
     * Set once by the creator. Values 0 to 5 have their own branch, and every other value,
     * negative ones included, takes the default branch.
     */
    public final int action;
    /**
     * Must be an instance of the type the action casts to, otherwise onClick throws
     * ClassCastException; for example, action 4 needs a HomeFragment.
     */
    public final Object target;

    public FormActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        boolean isValid = true;
        // Stays null unless a YouTube link is read, and is then passed as the link part of the
        // post request.
        RequestBody requestBodyCreate = null;
        switch (action) {
            case 0: {
                // Action 0 only closes the clan requests screen; no request is sent.
                Activity activity = (ClanRequestsActivity) target;
                activity.finish();
                return;
            }
            case 1: {
                AddProductActivity activity = (AddProductActivity) target;
                // The NFT box decides between an uncropped single pick and the cropper.
                if (((CheckBox) activity.findCachedViewById(R.id.chkNFT)).isChecked()) {
                    // An NFT product takes a single image picked without cropping.
                    if (activity.imageFiles.isEmpty()) {
                        // Zero is PERMISSION_GRANTED, so the picker opens only when write access
                        // is already held.
                        if (activity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                            activity.openImagePicker();
                        } else {
                            // Without write access, both storage permissions are requested with
                            // code 123 and the picker is not opened on this click.
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 123);
                        }
                    } else {
                        // Any image already in imageFiles blocks another pick and shows a toast.
                        Toast.makeText(activity, R.string.nft_image_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-NFT images go through the cropper with a fixed 15:10 frame and an output
                    // of at most 900 by 600. Since 900/600 is 1.5, the same as 15/10,
                    // RESIZE_INSIDE reaches both limits together.
                    CropImageOptions cropOptions = new CropImageOptions();
                    cropOptions.guidelines = CropImageView.Guidelines.ON;
                    cropOptions.outputRequestWidth = 900;
                    cropOptions.outputRequestHeight = 600;
                    cropOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                    cropOptions.aspectRatioX = 15;
                    cropOptions.aspectRatioY = 10;
                    cropOptions.fixAspectRatio = true;
                    cropOptions.fixAspectRatio = true;
                    // The options are validated before being packed into the bundle the crop
                    // activity reads.
                    cropOptions.validate();
                    Intent intent = new Intent();
                    intent.setClass(activity, CropImageActivity.class);
                    Bundle bundleCreate = new Bundle();
                    bundleCreate.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    bundleCreate.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundleCreate);
                    // The cropped image returns to the activity with request code 123, the same
                    // code the permission request uses.
                    activity.startActivityForResult(intent, 123);
                }
                return;
            }
            case 2: {
                AddVideoFromPhoneActivity activity = (AddVideoFromPhoneActivity) target;
                // Checks run in order and only the first failure shows its toast. Title and
                // description are compared with the empty string without trimming.
                if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtTitle)).getText(), "")) {
                    Toast.makeText(activity, R.string.error_video_title, Toast.LENGTH_SHORT).show();
                    isValid = false;
                } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtDescription)).getText(), "")) {
                    Toast.makeText(activity, R.string.error_video_description, Toast.LENGTH_SHORT).show();
                    isValid = false;
                } else if (activity.categoryId == null || activity.categoryId == 0) {
                    // A null or zero category id counts as no category chosen.
                    Toast.makeText(activity, R.string.error_video_category, Toast.LENGTH_SHORT).show();
                    isValid = false;
                } else if (!((CheckBox) activity.findCachedViewById(R.id.chkYoutube)).isChecked() && !((CheckBox) activity.findCachedViewById(R.id.chkPhone)).isChecked()) {
                    // Shown when neither source box is ticked.
                    Toast.makeText(activity, R.string.error_video_source, Toast.LENGTH_SHORT).show();
                    isValid = false;
                } else if (((CheckBox) activity.findCachedViewById(R.id.chkYoutube)).isChecked() && Intrinsics.areEqual(StringsKt.trim(((EditText) activity.findCachedViewById(R.id.edtUrl)).getText().toString()).toString(), "")) {
                    // Only the link is trimmed before its emptiness check, so a link of spaces
                    // lands here while a title of spaces passes.
                    Toast.makeText(activity, R.string.error_video_youtube_link, Toast.LENGTH_SHORT).show();
                    isValid = false;
                }
                // Nothing is sent when any check failed.
                if (isValid) {
                    String text = ((CustomEditText) activity.findCachedViewById(R.id.cedtTitle)).getText();
                    String text2 = ((CustomEditText) activity.findCachedViewById(R.id.cedtDescription)).getText();
                    ArrayList<String> tags = ((CustomTagBox) activity.findCachedViewById(R.id.tagBox)).getTags();
                    // When both source boxes are ticked, the YouTube path wins and the phone
                    // branch is skipped.
                    if (((CheckBox) activity.findCachedViewById(R.id.chkYoutube)).isChecked()) {
                        // A YouTube video is posted right away by its link.
                        String url = null;
                        if (((CheckBox) activity.findCachedViewById(R.id.chkYoutube)).isChecked()) {
                            // The link is sent as typed, without the trimming used in validation.
                            url = ((EditText) activity.findCachedViewById(R.id.edtUrl)).getText().toString();
                        }
                        Integer num = activity.categoryId;
                        // The loading dialog is stored on the activity before the request is
                        // queued.
                        activity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                        MediaType mediaTypeParse = MediaType.parse("text/plain");
                        RequestBody requestBodyCreate2 = RequestBody.create(mediaTypeParse, text);
                        MediaType mediaTypeParse2 = MediaType.parse("text/plain");
                        RequestBody requestBodyCreate3 = RequestBody.create(mediaTypeParse2, text2);
                        MediaType mediaTypeParse3 = MediaType.parse("text/plain");
                        // The category id is non-null here because validation rejected null; for
                        // example, an id of 7 becomes the text part "7".
                        RequestBody requestBodyCreate4 = RequestBody.create(mediaTypeParse3, String.valueOf(num));
                        if (url != null) {
                            MediaType mediaTypeParse4 = MediaType.parse("text/plain");
                            requestBodyCreate = RequestBody.create(mediaTypeParse4, url);
                        }
                        MediaType mediaTypeParse5 = MediaType.parse("text/plain");
                        // The source type sent with every post from this path.
                        RequestBody requestBodyCreate5 = RequestBody.create(mediaTypeParse5, "youtube");
                        // Tags are sent as one JSON array text part. For example, tags a and b
                        // give ["a","b"], and null tags give [].
                        JsonArray tagJoiner = new JsonArray();
                        if (tags != null) {
                            Iterator<String> it = tags.iterator();
                            while (it.hasNext()) {
                                tagJoiner.add(it.next());
                            }
                        }
                        MediaType mediaTypeParse6 = MediaType.parse("text/plain");
                        RequestBody requestBodyCreate6 = RequestBody.create(mediaTypeParse6, tagJoiner.toString());
                        ApiClient client = ApiClient.getInstance();
                        // Parts go in the order title, description, link, source type, tags,
                        // category, and AddPostCallback handles the reply.
                        client.getService().createPost(requestBodyCreate2, requestBodyCreate3, requestBodyCreate, requestBodyCreate5, requestBodyCreate6, requestBodyCreate4).enqueue(new AddPostCallback(activity));
                    } else {
                        // A video from the phone is prepared on a background thread while an overlay is shown.
                        LoadingOverlay loadingOverlay = activity.loadingDialog = LoadingOverlay.Factory.create((CoordinatorLayout) activity.findCachedViewById(R.id.rootView));
                        // The overlay's hide button is wired to ActivityClickListener action 2 and
                        // its cancel button to ActionClickListener action 3. Each is skipped when
                        // the view or button is missing.
                        ActivityClickListener activityClickListener = new ActivityClickListener(2, activity);
                        View overlayView = loadingOverlay.view;
                        if (overlayView != null) {
                            Button hideButton = (Button) overlayView.findViewById(R.id.btnHide);
                            if (hideButton != null) {
                                hideButton.setOnClickListener(activityClickListener);
                            }
                        }
                        // The overlay is re-read from the activity field before each use, and each
                        // step is skipped if it is null.
                        LoadingOverlay loadingOverlay2 = activity.loadingDialog;
                        if (loadingOverlay2 != null) {
                            ActionClickListener actionClickListener = new ActionClickListener(3, activity);
                            View overlayView2 = loadingOverlay2.view;
                            if (overlayView2 != null) {
                                Button cancelButton = (Button) overlayView2.findViewById(R.id.btnCancel);
                                if (cancelButton != null) {
                                    cancelButton.setOnClickListener(actionClickListener);
                                }
                            }
                        }
                        LoadingOverlay loadingOverlay3 = activity.loadingDialog;
                        if (loadingOverlay3 != null) {
                            loadingOverlay3.setMessage(R.string.caching_video);
                        }
                        // The thread receives the title, description and tags read above. No
                        // network call is made from the click itself in this branch.
                        new Thread(new VideoPrepareTask(activity, text, text2, tags)).start();
                    }
                }
                return;
            }
            case 3: {
                // Opens the cropper with default options plus guidelines for the ID card, and the
                // result returns with request code 158.
                ComponentActivity activity = (AddIDCARDActivity) target;
                CropImageOptions cropOptions2 = new CropImageOptions();
                cropOptions2.guidelines = CropImageView.Guidelines.ON;
                cropOptions2.validate();
                Intent intent2 = new Intent();
                intent2.setClass(activity, CropImageActivity.class);
                Bundle bundleCreate2 = new Bundle();
                bundleCreate2.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundleCreate2.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions2);
                intent2.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundleCreate2);
                activity.startActivityForResult(intent2, 158);
                return;
            }
            case 4: {
                androidx.fragment.app.Fragment fragment = (HomeFragment) target;
                // Action 4 opens the ads screen from the home fragment's host activity.
                fragment.startActivity(new Intent(fragment.getActivity(), GoogleAdsActivity.class));
                return;
            }
            case 5: {
                CompetitionRegisterFragment fragment = (CompetitionRegisterFragment) target;
                // When fragment.getView() is null, the loading dialog is created with a null layout.
                View view3 = fragment.getView();
                // The dialog is kept in the fragment's loadingView field before the request is
                // queued.
                fragment.loadingView = LoadingDialog.Factory.create(view3 != null ? (CoordinatorLayout) view3.findViewById(R.id.layoutRoot) : null, false);
                BosterApi bosterApi = ApiClient.getInstance().getService();
                // Starts the fragment's competition with null as the second argument, and
                // CompetitionStartCallback handles the reply.
                bosterApi.startCompetition(fragment.competitionId, null).enqueue(new CompetitionStartCallback(fragment));
                return;
            }
            default: {
                // Any action above 5 lands here and needs a VideoSourcePickerSheet target.
                // sheet.dismiss() runs even when no context is available to start AddLiveActivity.
                VideoSourcePickerSheet sheet = (VideoSourcePickerSheet) target;
                Intent intent3 = new Intent(sheet.getActivity(), (Class<?>) AddLiveActivity.class);
                Context context = sheet.getActivity();
                if (context != null) {
                    context.startActivity(intent3);
                }
                sheet.dismiss();
                return;
            }
        }
    }
}
