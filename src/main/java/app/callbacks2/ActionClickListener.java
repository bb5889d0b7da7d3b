/*
 * Carries out one action on the owner screen when a view is clicked: it closes an activity,
 * launches the image cropper from the shop form, abandons a video upload, re-sorts the home feed
 * by donations, or raises the donation amount. Every branch first casts owner, then checks it
 * against null, and only then touches it. A mismatched owner therefore fails before any side
 * effect. The listener keeps no state of its own, and everything it changes lives on the owner.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ui2.HomeFragment;
import app.widgets.LoadingOverlay;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import fragments.DonationFragment;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.AdvertiseRequestActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import kotlin.jvm.internal.Intrinsics;

import net.gotev.uploadservice.UploadService;
import android.os.Bundle;

/**
 * One click listener shared by several screens. The type chooses the branch, and the owner must be
 * the class that branch casts to, or onClick throws ClassCastException. Any type other than 0 to 4
 * falls to the DonationFragment branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public ActionClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                AdvertiseRequestActivity advertiseRequestActivity = (AdvertiseRequestActivity) this.owner;
                int defaultInt = AdvertiseRequestActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(advertiseRequestActivity, "this$0");
                advertiseRequestActivity.finish();
                return;

            case 1:
                CompetitionsListActivity competitionsListActivity = (CompetitionsListActivity) this.owner;
                int defaultTab = CompetitionsListActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(competitionsListActivity, "this$0");
                competitionsListActivity.finish();
                return;

            case 2:
                AddShopActivity addShopActivity = (AddShopActivity) this.owner;
                int initialValue = AddShopActivity.UNSET;
                Intrinsics.checkNotNullParameter(addShopActivity, "this$0");
                // The requested output of 800 by 480 and the fixed 10:6 ratio have the same
                // proportions (800 / 480 = 10 / 6 ≈ 1.667). Resizing the crop to fit inside the
                // requested box therefore loses no width or height to a ratio mismatch.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.outputRequestWidth = 800;
                options.outputRequestHeight = 480;
                options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                options.aspectRatioX = 10;
                options.aspectRatioY = 6;
                options.fixAspectRatio = true;
                options.fixAspectRatio = true;

                // validate() runs before the options go into the bundle, so values it rejects fail
                // here, on the click, and not inside CropImageActivity.
                options.validate();
                Intent intent = new Intent();
                intent.setClass(addShopActivity, CropImageActivity.class);
                // The cropper reads its source and options from a nested bundle stored under
                // CROP_IMAGE_EXTRA_BUNDLE. The source passed here is null.
                Bundle cropBundle = new Bundle();
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle);
                // The crop result comes back to AddShopActivity's onActivityResult with request
                // code 124.
                addShopActivity.startActivityForResult(intent, 124);
                return;

            case 3:
                AddVideoFromPhoneActivity addVideoActivity = (AddVideoFromPhoneActivity) this.owner;
                int initialZero = AddVideoFromPhoneActivity.INITIAL_ZERO;
                Intrinsics.checkNotNullParameter(addVideoActivity, "this$0");
                // The overlay may never have been created, so it is dismissed only when present,
                // and always before finish() ends the activity.
                LoadingOverlay loadingOverlay = addVideoActivity.loadingDialog;
                if (loadingOverlay != null) {
                    loadingOverlay.dismiss();
                }
                addVideoActivity.finish();
                // stopAllUploads is static on UploadService, so it cancels every upload the
                // service is running, not only one started from this screen.
                UploadService.stopAllUploads();
                return;

            case 4:
                HomeFragment homeFragment = (HomeFragment) this.owner;
                int startPage = HomeFragment.START_PAGE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // All sort indicators are hidden first, so only the most-donated one is visible
                // after the lines below.
                homeFragment.hideSortIndicators();
                // getView() is null when the fragment has no view yet or its view was destroyed.
                // The indicator step is then skipped, but the sort still changes and the posts
                // still reload.
                View rootView = homeFragment.getView();
                View findViewById = rootView != null ? rootView.findViewById(R.id.viewSortMostDonated) : null;
                if (findViewById != null) {
                    findViewById.setVisibility(View.VISIBLE);
                }
                // The sort key and order are set before loadPosts(true) is called, so they are
                // already in place when it runs.
                homeFragment.sortKey = "donates_count";
                homeFragment.sortOrder = "DESC";
                homeFragment.loadPosts(true);
                return;
            default:
                DonationFragment donateDialog = (DonationFragment) this.owner;
                int defaultCount = DonationFragment.code;
                Intrinsics.checkNotNullParameter(donateDialog, "this$0");
                // Increase the donation count, capped at 10
                int newCount = donateDialog.amount + 1;
                donateDialog.amount = newCount;
                if (newCount > 10) {
                    donateDialog.amount = 10;
                }
                ((TextView) donateDialog.findCachedViewById(R.id.tvDonate)).setText(String.valueOf(donateDialog.amount));
                return;
        }
    }
}
