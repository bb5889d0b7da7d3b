/*
 * Dispatches a click to one of seven screen actions, chosen by the integer given at construction,
 * and acts on the stored target. Each case casts the target to the type that case expects, so the
 * creator must pair each action number with a matching target or the click throws
 * ClassCastException. The cases open a match protest's file link, load shops for the map's visible
 * area, close a screen or dialog, toggle the live camera's microphone, show a country picker, or
 * open the user's shop. Network work is only queued, and its results arrive in the callback given
 * to enqueue.
 */
package app.listeners2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.pedro.rtplibrary.base.Camera1Base;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.Protest;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.SignupActivity;

import app.callbacks3.ShopsListCallback;
import app.imageloader.AppUtils;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.CountriesModalFragment;
import app.ui2.ProfileFragment;
import app.widgets.LoadingDialog;
import app.widgets.ReportDialog;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ActivityClickListener3 implements View.OnClickListener {
    /**
     * Values 0 to 5 select the explicit cases; any other value, including a negative one, falls to
     * the profile case.
     */
    public final int action;
    /**
     * Typed only as a context-menu listener so that activities, dialogs and fragments can all be
     * stored here; onClick casts it to the concrete type for the chosen action.
     */
    public final View.OnCreateContextMenuListener target;

    public ActivityClickListener3(View.OnCreateContextMenuListener onCreateContextMenuListener, int action) {
        this.action = action;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View v) {
        boolean muted = false;
        switch (action) {
            case 0:
                // The activity's match must already be loaded, because checkNotNull throws if it
                // is still null. A match without a protest still calls openLink, passing null
                // rather than skipping the call.
                MatchDetailsActivity matchDetailsActivity = (MatchDetailsActivity) target;
                int matchDefaultId = MatchDetailsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(matchDetailsActivity, "this$0");
                Match match = matchDetailsActivity.match;
                Intrinsics.checkNotNull(match);
                Protest protest = match.getProtest();
                AppUtils.openLink(matchDetailsActivity, protest != null ? protest.getFile() : null);
                return;
            case 1:
                MapActivity mapActivity = (MapActivity) target;
                int mapNoValue = MapActivity.INIT_VALUE;
                Intrinsics.checkNotNullParameter(mapActivity, "this$0");
                GoogleMap googleMap = mapActivity.googleMap;
                // When no map is ready the click does nothing: no dialog is shown and no request
                // is sent.
                if (googleMap != null) {
                    Projection projection;
                    projection = googleMap.getProjection();
                    VisibleRegion visibleRegion;
                    visibleRegion = projection.getVisibleRegion();
                    // The visible region's southwest and northeast corners bound the query. For
                    // example, a view spanning latitudes 35.6 to 35.8 and longitudes 51.2 to 51.5
                    // sends (35.6, 51.2, 35.8, 51.5) in that order.
                    LatLngBounds bounds = visibleRegion.latLngBounds;
                    Intrinsics.checkNotNullExpressionValue(bounds, "mMap!!.projection.visibleRegion.latLngBounds");
                    LatLng southwest = bounds.southwest;
                    Intrinsics.checkNotNullExpressionValue(southwest, "curScreen.southwest");
                    LatLng northeast = bounds.northeast;
                    Intrinsics.checkNotNullExpressionValue(northeast, "curScreen.northeast");
                    // The loading dialog is created before the request is queued and is kept in
                    // the activity's progressHelper field; the same activity is handed to
                    // ShopsListCallback.
                    mapActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) mapActivity.findCachedViewById(R.id.rootView), false);
                    ApiClient.getInstance().getService().getShops(southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude).enqueue(new ShopsListCallback(mapActivity));
                }
                return;
            case 2:
                Activity activity = (AddVideoFromPhoneActivity) target;
                int initialZero = AddVideoFromPhoneActivity.INITIAL_ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 3:
                LiveCameraPublishActivity liveCameraPublishActivity = (LiveCameraPublishActivity) target;
                int cameraNoValue = LiveCameraPublishActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(liveCameraPublishActivity, "this$0");
                Camera1Base camera1Base = liveCameraPublishActivity.camera;
                // A null camera counts as not muted, so the branch below calls disableAudio, which
                // its own null check then skips.
                if (camera1Base != null && camera1Base.isAudioMuted()) {
                    muted = true;
                }
                if (muted) {
                    Camera1Base camera1Base2 = liveCameraPublishActivity.camera;
                    if (camera1Base2 != null) {
                        camera1Base2.enableAudio();
                    }
                } else {
                    Camera1Base camera1Base3 = liveCameraPublishActivity.camera;
                    if (camera1Base3 != null) {
                        camera1Base3.disableAudio();
                    }
                }
                ImageView imageView = (ImageView) liveCameraPublishActivity.findCachedViewById(R.id.btnMicMute);
                Resources resources = liveCameraPublishActivity.getResources();
                // The mute state is read again after the toggle rather than inverted from the
                // earlier value, so the icon follows what the camera reports. With no camera,
                // muted is false and ic_mic_mute_on_24 is chosen.
                Camera1Base camera1Base4 = liveCameraPublishActivity.camera;
                muted = camera1Base4 != null && camera1Base4.isAudioMuted();
                imageView.setImageDrawable(resources.getDrawable(muted ? R.drawable.ic_mic_mute_off_24 : R.drawable.ic_mic_mute_on_24));
                return;
            case 4:
                SignupActivity signupActivity = (SignupActivity) target;
                int signupDefault = SignupActivity.defaultCode;
                Intrinsics.checkNotNullParameter(signupActivity, "this$0");
                // The picker is shown with no tag through the activity's support fragment manager.
                new CountriesModalFragment().show(signupActivity.getSupportFragmentManager(), null);
                return;
            case 5:
                Dialog dialog = (ReportDialog) target;
                int reportDefault = ReportDialog.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) target;
                int profileDefault = ProfileFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // A stored shop_id of 0 or less means the user has no shop; this includes the
                // default 0 returned when the key is absent.
                int shopId = App.ShopPreferences.getPreferences().getInt("shop_id", 0);
                if (shopId > 0) {
                    Intent intent = new Intent(profileFragment.getContext(), ShopDetailsActivity.class);
                    intent.putExtra("shopId", shopId);
                    profileFragment.startActivity(intent);
                } else {
                    // The user is told there is no shop and is then taken straight to the add-shop
                    // screen.
                    Toast.makeText(profileFragment.requireActivity(), R.string.you_have_not_shop, Toast.LENGTH_SHORT).show();
                    profileFragment.startActivity(new Intent(profileFragment.getContext(), AddShopActivity.class));
                }
        }
    }
}
