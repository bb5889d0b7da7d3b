/*
 * Routes a view click to one of eight actions, picked by the caseId fixed at construction, each
 * run against the owner cast to the type that case expects. Simple cases close an activity, show
 * an info dialog, or launch the image cropper, whose result goes back to the owner's
 * onActivityResult with request code 123. The utility-bill and challenge cases first check their
 * inputs. Only when those checks pass do they create a LoadingDialog and enqueue a BosterApi call
 * from ApiClient, handing the reply to a callback built with the owner. The sort case sets
 * HomeFragment's sortKey and sortOrder, then asks it to reload posts.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.FullScreenImageActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.FollowersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddUtilityBillActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;

import app.auth.UtilityBillCallback;
import dialogs.GamesFragment;
import dialogs.RequestSentCallback;
import app.ui2.HomeFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.LoadingOverlay;

import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import android.os.Bundle;

/** Click listener shared by several screens; {@code caseId} selects the action run on {@code owner}. */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 6 have their own cases, and any other value falls
     * to the GamesFragment branch, so no id is rejected; only the owner's type can be wrong.
     */
    public final int caseId;
    /**
     * Must be an instance of the type the chosen case casts to. A mismatch throws
     * ClassCastException on click, and a null owner is rejected by the Kotlin null check in each
     * case.
     */
    public final Object owner;

    public ActivityClickListener(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts true and is cleared by a failed check in case 5 or the default case; a request is
        // sent only while it stays true.
        boolean valid = true;
        switch (this.caseId) {
            case 0:
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) this.owner;
                int fullScreenDefault = FullScreenImageActivity.DEFAULT_INT;
                // Throws if owner is null, before any screen state is touched.
                Intrinsics.checkNotNullParameter(fullScreenImageActivity, "this$0");
                fullScreenImageActivity.finish();
                return;
            case 1:
                AddShopActivity addShopActivity = (AddShopActivity) this.owner;
                int addShopInitialValue = AddShopActivity.UNSET;
                Intrinsics.checkNotNullParameter(addShopActivity, "this$0");
                // Cropper settings: guidelines are always shown and the crop frame keeps a fixed
                // aspect ratio. validate() checks the options before they are handed to the crop
                // screen.
                CropImageOptions cropImageOptions = new CropImageOptions();
                cropImageOptions.guidelines = CropImageView.Guidelines.ON;
                cropImageOptions.fixAspectRatio = true;
                cropImageOptions.validate();
                Intent intent = new Intent();
                intent.setClass(addShopActivity, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                // The source entry is put as null, so no image URI is passed in the bundle.
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                // Source and options are nested together in one bundle stored under the single
                // extra key CROP_IMAGE_EXTRA_BUNDLE.
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle);
                // The crop result comes back to AddShopActivity's onActivityResult tagged with
                // request code 123.
                addShopActivity.startActivityForResult(intent, 123);
                return;
            case 2:
                AddVideoFromPhoneActivity addVideoActivity = (AddVideoFromPhoneActivity) this.owner;
                int addVideoInitialZero = AddVideoFromPhoneActivity.INITIAL_ZERO;
                Intrinsics.checkNotNullParameter(addVideoActivity, "this$0");
                // The overlay may not exist yet, hence the null check; it is dismissed before
                // finish() so it does not outlive the activity's window.
                LoadingOverlay loadingDialog = addVideoActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                addVideoActivity.finish();
                return;
            case 3:
                FollowersListActivity followersListActivity = (FollowersListActivity) this.owner;
                int followersDefault = FollowersListActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(followersListActivity, "this$0");
                followersListActivity.finish();
                return;
            case 4:
                ProfileActivity profileActivity = (ProfileActivity) this.owner;
                int profileDefault = ProfileActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // The dialog is built on the profile activity. Its only button is the negative one
                // with a null listener, so tapping OK just dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity);
                builder.setTitle(R.string.how_farm_coin);
                builder.setMessage(R.string.how_farm_coin_text);
                AlertDialog.Builder negativeButton = builder.setNegativeButton(android.R.string.ok, null);
                negativeButton.setIcon(android.R.drawable.ic_dialog_info);
                negativeButton.show();
                return;
            case 5:
                AddUtilityBillActivity addUtilityBillActivity = (AddUtilityBillActivity) this.owner;
                int utilityBillDefault = AddUtilityBillActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(addUtilityBillActivity, "this$0");
                // Both files are required. If either is missing, one shared error_file_type toast
                // is shown and nothing is sent.
                if (addUtilityBillActivity.utilityBillFile == null || addUtilityBillActivity.postalFile == null) {
                    Toast.makeText(addUtilityBillActivity, R.string.error_file_type, Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (valid) {
                    // The loading dialog is kept in the activity's progressHelper field rather
                    // than a local, so it stays reachable through the activity after this method
                    // returns.
                    addUtilityBillActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) addUtilityBillActivity._$_findCachedViewById(R.id.rootView), false);
                    BosterApi apiService = ApiClient.getInstance().getService();
                    MultipartBody.Part utilityBillPart = null;
                    if (addUtilityBillActivity.utilityBillFile != null) {
                        // Each file becomes a multipart part with its own form field name,
                        // utility_bill or postal_certificate, and the file's own name as the
                        // upload filename.
                        RequestBody utilityBillBody = RequestBody.create(MediaType.parse("multipart/form-data"), addUtilityBillActivity.utilityBillFile);
                        File utilityBillFile = addUtilityBillActivity.utilityBillFile;
                        utilityBillPart = MultipartBody.Part.createFormData("utility_bill", utilityBillFile != null ? utilityBillFile.getName() : null, utilityBillBody);
                    }
                    MultipartBody.Part postalPart = null;
                    if (addUtilityBillActivity.postalFile != null) {
                        RequestBody postalBody = RequestBody.create(MediaType.parse("multipart/form-data"), addUtilityBillActivity.postalFile);
                        File postalFile = addUtilityBillActivity.postalFile;
                        postalPart = MultipartBody.Part.createFormData("postal_certificate", postalFile != null ? postalFile.getName() : null, postalBody);
                    }
                    // Both parts go in one request; UtilityBillCallback, given the activity,
                    // handles the reply.
                    apiService.submitUtilityBill(utilityBillPart, postalPart).enqueue(new UtilityBillCallback(addUtilityBillActivity));
                    return;
                }
                return;
            case 6:
                HomeFragment homeFragment = (HomeFragment) this.owner;
                int homeStartPage = HomeFragment.START_PAGE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.hideSortIndicators();
                View fragmentView = homeFragment.getView();
                // getView() is null when the fragment's view is not created or already destroyed.
                // The marker is then skipped, but the sort still changes and posts still reload.
                View sortIndicator = fragmentView == null ? null : fragmentView.findViewById(R.id.viewSortLongest);
                if (sortIndicator != null) {
                    sortIndicator.setVisibility(View.VISIBLE);
                }
                // Sort by duration, descending, so the longest posts come first on reload.
                homeFragment.sortKey = "duration";
                homeFragment.sortOrder = "DESC";
                homeFragment.loadPosts(true);
                return;
            default:
                GamesFragment gamesFragment = (GamesFragment) this.owner;
                int gamesDefault = GamesFragment.defaultValue;
                Intrinsics.checkNotNullParameter(gamesFragment, "this$0");
                CustomEditText coinInput = (CustomEditText) gamesFragment._$_findCachedViewById(R.id.cedtCoin);
                Context context;
                // Three checks run in order: coin text empty, no game chosen, no console chosen.
                // The first failure shows the shared error_enter_fields toast and stops the
                // request.
                if (Intrinsics.areEqual(String.valueOf(coinInput != null ? coinInput.getText() : null), "")) {
                    context = gamesFragment.getContext();
                    // getContext() is null once the fragment is detached; the toast is then
                    // skipped, but valid is still cleared.
                    if (context != null) {
                        Toast.makeText(context, R.string.error_enter_fields, Toast.LENGTH_SHORT).show();
                    }
                    valid = false;
                } else if (gamesFragment.gameId == null) {
                    context = gamesFragment.getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.error_enter_fields, Toast.LENGTH_SHORT).show();
                    }
                    valid = false;
                } else if (gamesFragment.consoleId == null) {
                    context = gamesFragment.getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.error_enter_fields, Toast.LENGTH_SHORT).show();
                    }
                    valid = false;
                }
                if (valid) {
                    LoadingDialog progressDialog = LoadingDialog.Factory.create((CoordinatorLayout) gamesFragment._$_findCachedViewById(R.id.rootView), false);
                    BosterApi apiService = ApiClient.getInstance().getService();
                    BaseBundle arguments = gamesFragment.getArguments();
                    // userId comes from the fragment arguments. It is null when there are none,
                    // and 0 when the userId key is absent, since getInt defaults to 0. The coin
                    // text is read again from the view, and RequestSentCallback gets the loading
                    // dialog and fragment for the reply.
                    apiService.createChallenge(arguments != null ? Integer.valueOf(arguments.getInt("userId")) : null, gamesFragment.gameId, gamesFragment.consoleId, ((CustomEditText) gamesFragment._$_findCachedViewById(R.id.cedtCoin)).getText()).enqueue(new RequestSentCallback(progressDialog, gamesFragment));
                    return;
                }
                return;
        }
    }
}
