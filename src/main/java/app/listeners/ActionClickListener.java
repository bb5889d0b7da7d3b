/*
 * Runs one of twelve click actions, chosen by an id fixed at construction, against a host passed
 * in as target. Each id expects one host class (a dialog, an activity, a fragment or a sheet) and
 * casts target to it, so pairing an id with another host throws ClassCastException on click.
 * Actions close screens, open other screens or dialogs, or start image cropping or sharing. Others
 * check form fields and then queue a request through ApiClient's service, with a callback that
 * receives the host.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanRequestsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.CommentsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.FavoriteTagsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.FollowersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;

import app.auth.IdCardCallback;
import app.listeners2.ClanRequestDialogListener;
import app.ui.competition.CompetitionFinishCallback;
import app.ui.competition.CompetitionRegisterFragment;
import app.dialogs.CategoryModalFragment;
import app.dialogs.DoneResponseCallback;
import app.dialogs.RankPickerSheet;
import app.ui2.HomeFragment;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import app.network.ApiClient;
import app.network.BosterApi;
import kotlin.text.StringsKt;
import app.callbacks.ChannelValidator;
import app.widgets.LoadingDialog;
import app.widgets.MessageDialog;
import app.widgets.TextInputDialog;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import android.os.Bundle;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 10 select a case; any other value runs the rank sheet action in default.
     */
    private final int actionId;
    /**
     * Each case casts this to the host class its id expects.
     */
    private final View.OnCreateContextMenuListener target;

    public ActionClickListener(@NonNull View.OnCreateContextMenuListener target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0: {
                MessageDialog dialog = (MessageDialog) target;
                dialog.dismiss();
                break;
            }
            case 1: {
                AddPromotionActivity activity = (AddPromotionActivity) target;
                activity.finish();
                break;
            }
            case 2: {
                ClanRequestsActivity activity = (ClanRequestsActivity) target;
                // The title, body and button text are set before show(). The dialog's callback is
                // a ClanRequestDialogListener holding the activity.
                TextInputDialog dialog = new TextInputDialog(activity);
                String title = activity.getString(R.string.dialog_invite_clan);
                dialog.titleText = title;
                String message = activity.getString(R.string.dialog_invite_clan_message);
                dialog.bodyText = message;
                String buttonText = activity.getString(R.string.send_request);
                dialog.buttonText = buttonText;
                dialog.callback = new ClanRequestDialogListener(activity);
                dialog.show();
                break;
            }
            case 3: {
                AddProductActivity activity = (AddProductActivity) target;
                // The category picker is built with the shop id from App.ShopPreferences and
                // "shop", and shown with a null tag.
                CategoryModalFragment.Factory.newInstance(App.ShopPreferences.getShopId(), "shop")
                        .show(activity.getSupportFragmentManager(), null);
                break;
            }
            case 4: {
                AddVideoFromPhoneActivity activity = (AddVideoFromPhoneActivity) target;
                // The crop screen shows guidelines and locks the aspect ratio; validate() runs
                // before the options are parcelled into the intent.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.fixAspectRatio = true;
                options.validate();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                // The source is left null. The options travel inside a bundle nested under
                // CROP_IMAGE_EXTRA_BUNDLE, and the result comes back to the activity under its
                // cropRequestCode.
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE",
                        cropBundle);
                activity.startActivityForResult(intent, activity.cropRequestCode);
                break;
            }
            case 5: {
                CommentsListActivity activity = (CommentsListActivity) target;
                activity.finish();
                break;
            }
            case 6: {
                PostDetailsActivity activity = (PostDetailsActivity) target;
                Intent intent = new Intent("android.intent.action.SEND");
                // The post id is formatted into the share text resource, and the chooser offers
                // apps that accept plain text.
                String text = activity.getString(R.string.share_post_text, Integer.valueOf(activity.postId));
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_post)));
                break;
            }
            case 7: {
                ProfileActivity activity = (ProfileActivity) target;
                activity.startActivity(new Intent(activity, FavoriteTagsActivity.class));
                break;
            }
            case 8: {
                AddIDCARDActivity activity = (AddIDCARDActivity) target;
                // Only the first empty field is reported: an empty name shows its toast and skips
                // the national id check.
                boolean valid = true;
                if (ChannelValidator.isTextEqual((CustomEditText) activity.findCachedViewById(R.id.cedtName), "")) {
                    Toast.makeText(activity, R.string.error_name, Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (ChannelValidator.isTextEqual(
                        (CustomEditText) activity.findCachedViewById(R.id.cedtNationalId), "")) {
                    Toast.makeText(activity, R.string.error_national_id, Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (valid) {
                    // Both fields are trimmed before sending, so "  12 " is sent as "12".
                    String name = StringsKt.trim(((CustomEditText) activity.findCachedViewById(R.id.cedtName))
                            .getText()).toString();
                    String nationalId = StringsKt.trim(((CustomEditText) activity.findCachedViewById(R.id.cedtNationalId))
                            .getText()).toString();
                    File frontImage = activity.frontImage;
                    File backImage = activity.backImage;
                    File selfieImage = activity.selfieImage;
                    // The loading view is kept in the activity's progressHelper field before the
                    // request is queued.
                    activity.progressHelper = LoadingDialog.Factory.show(
                            (CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                    BosterApi api = ApiClient.getInstance().getService();
                    // Each image is sent only when it was picked.
                    MultipartBody.Part frontPart;
                    if (frontImage != null) {
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), frontImage);
                        frontPart = MultipartBody.Part.createFormData("id_card_front", frontImage.getName(), body);
                    } else {
                        frontPart = null;
                    }
                    MultipartBody.Part backPart;
                    if (backImage != null) {
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), backImage);
                        backPart = MultipartBody.Part.createFormData("id_card_back", backImage.getName(), body);
                    } else {
                        backPart = null;
                    }
                    MultipartBody.Part selfiePart = null;
                    if (selfieImage != null) {
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), selfieImage);
                        selfiePart = MultipartBody.Part.createFormData("selfie", selfieImage.getName(), body);
                    }
                    // Name and national id go as text/plain parts. The images go as
                    // multipart/form-data file parts named id_card_front, id_card_back and selfie.
                    // enqueue runs the call asynchronously, and IdCardCallback receives the
                    // outcome along with the activity.
                    api.submitIdCard(RequestBody.create(MediaType.parse("text/plain"), name), RequestBody.create(MediaType.parse("text/plain"), nationalId),
                            frontPart, backPart, selfiePart)
                            .enqueue(new IdCardCallback(activity));
                }
                break;
            }
            case 9: {
                HomeFragment fragment = (HomeFragment) target;
                Intent intent = new Intent(fragment.getContext(), FollowersListActivity.class);
                // The extras are 0 under "followers" and the stored userId, or -1 when preferences
                // hold none.
                intent.putExtra("followers", 0);
                intent.putExtra("userId", App.Companion.getPreferences().getInt("userId", -1));
                fragment.startActivity(intent);
                break;
            }
            case 10: {
                CompetitionRegisterFragment fragment = (CompetitionRegisterFragment) target;
                // getView() is null when the fragment has no view, and the loading dialog then
                // gets a null root instead of layoutRoot.
                View root = fragment.getView();
                fragment.loadingView = LoadingDialog.Factory.show(
                        root != null ? (CoordinatorLayout) root.findViewById(R.id.layoutRoot) : null, false);
                // The request ends the competition with the fragment's competitionId;
                // CompetitionFinishCallback gets the result along with the fragment.
                ApiClient.getInstance().getService().endCompetition(fragment.competitionId)
                        .enqueue(new CompetitionFinishCallback(fragment));
                break;
            }
            default: {
                RankPickerSheet sheet = (RankPickerSheet) target;
                boolean valid = true;
                CustomEditText rankText = (CustomEditText) sheet.findCachedViewById(R.id.cedtRank);
                // An empty rank shows a toast only while the sheet still has a context, and it
                // blocks the request either way.
                if ("".equals(rankText != null ? rankText.getText() : null)) {
                    Context context = sheet.getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.error_enter_fields, Toast.LENGTH_SHORT).show();
                    }
                    valid = false;
                }
                if (valid) {
                    String rank = ((CustomEditText) sheet.findCachedViewById(R.id.cedtRank)).getText();
                    View root = sheet.getView();
                    LoadingDialog loadingDialog = LoadingDialog.Factory.show(
                            root != null ? (CoordinatorLayout) root.findViewById(R.id.layoutRoot) : null, false);
                    // The team id comes from the sheet's arguments and is -1 when the key is
                    // absent. requireArguments throws if the sheet has no arguments at all.
                    int teamId = sheet.requireArguments().getInt("groupMatchTeamId", -1);
                    // The rank is sent as typed. DoneResponseCallback gets the loading dialog, the
                    // sheet and the rank to handle the reply.
                    ApiClient.getInstance().getService().setGroupMatchRank(teamId, rank)
                            .enqueue(new DoneResponseCallback(loadingDialog, sheet, rank));
                }
                break;
            }
        }
    }
}
