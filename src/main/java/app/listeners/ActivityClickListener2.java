/*
 * Routes a click to one of several screen actions chosen by kind, with target cast to the activity
 * or fragment that action needs. Kinds 0 to 4 close the terms screen, show a loaded rewarded ad,
 * submit an order's delivery code, re-sort posts by view count, or start image cropping for
 * sign-up; any other kind checks the add-team username field. The kind and target pair is fixed
 * when the listener is built, so a target of the wrong type surfaces only as a ClassCastException
 * at click time. Network work is enqueued, so the click returns before any reply arrives.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.callbacks2.GoogleAdsHolder;
import app.callbacks3.DeliveryCodeCallback;
import app.dialogs.AddTeamListFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.TermsActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.SignupActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class ActivityClickListener2 implements View.OnClickListener {
    // Selects the click action; target's type depends on it.
    public final int kind;
    /**
     * Held as Object and cast per case; the caller must pass the type that matches kind.
     */
    public final Object target;

    public ActivityClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 to 4 have their own case; every other value, negative ones included, lands in
        // default and treats target as an AddTeamListFragment.
        switch (kind) {
            case 0: {
                TermsActivity activity = (TermsActivity) target;
                int defaultCode = TermsActivity.defaultCode;
                // Fails fast with an exception when target is null, before any view is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                GoogleAdsActivity activity = (GoogleAdsActivity) target;
                int defaultCode = GoogleAdsActivity.defaultCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RewardedAd ad = activity.rewardedAd;
                // When rewardedAd is null the click only logs; nothing here retries or loads an
                // ad.
                if (ad != null) {
                    // The GoogleAdsHolder passed to show receives the user-earned-reward event
                    // from the ads SDK.
                    ad.show(activity, new GoogleAdsHolder(activity));
                } else {
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");
                }
                return;
            }
            case 2: {
                OrderDetailsActivity activity = (OrderDetailsActivity) target;
                int i = OrderDetailsActivity.INIT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog goes into activity.progressHelper rather than into the callback,
                // which is built with the activity alone.
                activity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                // The code is sent exactly as typed; an empty field still sends an empty string.
                String deliveryCode = ((EditText) activity.findCachedViewById(R.id.edtDeliveryCode)).getText().toString();
                // enqueue runs the request asynchronously; onClick returns at once and
                // DeliveryCodeCallback handles the reply.
                ApiClient.getInstance().getService().finishOrder(activity.orderId, deliveryCode).enqueue(new DeliveryCodeCallback(activity));
                return;
            }
            case 3: {
                PostsListActivity activity = (PostsListActivity) target;
                int i = PostsListActivity.startOffset;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideSortIndicators();
                // Hiding every indicator first leaves only the most-viewed one
                // showing.
                activity.findCachedViewById(R.id.viewSortMostViewd).setVisibility(View.VISIBLE);
                // Both sort fields are set before loadPosts, so the reload already uses
                // views_count descending.
                activity.sortBy = "views_count";
                activity.sortOrder = "DESC";
                activity.loadPosts(true);
                return;
            }
            case 4: {
                SignupActivity activity = (SignupActivity) target;
                int defaultCode = SignupActivity.defaultCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.fixAspectRatio = true;
                options.validate();
                options.validate();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                // Only the options carry data; the source extra is put as null.
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle);
                // The cropped result comes back to the activity's onActivityResult under request
                // code 203.
                activity.startActivityForResult(intent, 203);
                return;
            }
            default: {
                AddTeamListFragment listFragment = (AddTeamListFragment) target;
                int noId = AddTeamListFragment.NO_ID;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                // Dismisses only when the game username is empty; any typed text, for example
                // "abc", shows the click_add toast and keeps the dialog open.
                if (!Intrinsics.areEqual(((CustomEditText) listFragment.findCachedViewById(R.id.cedtGameUsername)).getText(), "")) {
                    Toast.makeText(listFragment.requireContext(), R.string.click_add, Toast.LENGTH_SHORT).show();
                } else {
                    listFragment.dismiss();
                }
            }
        }
    }
}
