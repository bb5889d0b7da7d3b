/*
 * Dispatches button clicks from several screens through one listener. The kind set at construction
 * picks a branch, which casts target to that screen and acts on its fields. Depending on the kind,
 * it opens the search box, starts a coin payment, opens the other player's details, returns a
 * picked map point, closes a loading overlay, or switches cameras. Other kinds close signup, pass
 * the profile user to the host activity, or apply order filters. The listener holds no state
 * beyond kind and target.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.model.LatLng;
import com.pedro.encoder.input.video.CameraOpenException;
import com.pedro.rtplibrary.base.Camera1Base;

import dialogs.OrderFilterDialog;
import app.ui2.ProfileFragment;
import app.widgets.LoadingOverlay;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.SpecialPackage;
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.SignupActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.Marker;

/**
 * kind picks the branch, and target must match its cast: 0 SearchActivity, 1 BuyCoinActivity, 2
 * MatchDetailsActivity, 3 MapActivity, 4 AddVideoFromPhoneActivity, 5 LiveCameraPublishActivity, 6
 * SignupActivity, 7 ProfileFragment, any other value OrderFilterDialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
   // Selects which screen's click action runs
   public final int kind;

    public final Object target;
@Override
  public final void onClick(final View v) {
    switch (this.kind) {
      case 0:
        SearchActivity this$0 = (SearchActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((SearchView) this$0.findCachedViewById(R.id.searchView)).setIconified(false);
        return;

      case 1:
        BuyCoinActivity a = (BuyCoinActivity) this.target;
        Intrinsics.checkNotNullParameter(a, "this$0");
        SpecialPackage pkg = a.specialPackage;
        // Only a special package with a coin count goes ahead, and offerId takes that count. For
        // example, a 500-coin package sets offerId to 500, which DialogClickListener kind 1 turns
        // into the SKU "coin_500" when a store flow runs. Without a count, the click does nothing.
        if ((pkg != null ? pkg.getCoins() : null) != null) {
          SpecialPackage pkg1 = a.specialPackage;
          Integer num = pkg1 != null ? pkg1.getCoins() : null;
          Intrinsics.checkNotNull(num);
          a.offerId = num.intValue();
          a.requestPayment();
        }
        return;

      case 2:
        MatchDetailsActivity this$02 = (MatchDetailsActivity) this.target;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        Intent userIntent = new Intent(this$02, UserDetailsActivity.class);
        // Opens the second user of this match; DialogClickListener kind 2 opens user1Id instead.
        userIntent.putExtra("userId", this$02.user2Id);
        this$02.startActivity(userIntent);
        return;

      case 3:
        MapActivity this$03 = (MapActivity) this.target;
        Intrinsics.checkNotNullParameter(this$03, "this$0");
        // With no marker chosen, only a toast appears and the screen stays open.
        if (this$03.selectedMarker == null) {
            Toast.makeText(this$03, R.string.error_location, Toast.LENGTH_SHORT).show();
        }
        if (this$03.selectedMarker!= null) {
          Intent intent = new Intent();
          Marker one = this$03.selectedMarker;
          Double lat = null;
          if (one != null) {
            LatLng position;
            position = one.getPosition();
              if (position != null) {
                  lat = position.latitude;
              }
          }
          // Each coordinate is read again from the marker and stays null when the marker has no
          // position. Both are returned as Double extras "lat" and "long" with result code -1, the
          // platform's RESULT_OK, before the activity finishes.
          intent.putExtra("lat", lat);
          Marker marker = this$03.selectedMarker;
          Double lng = null;
          if (marker != null) {
            LatLng position2;
            position2 = marker.getPosition();
              if (position2 != null) {
                  lng = position2.longitude;
              }
          }
          intent.putExtra("long", lng);
          this$03.setResult(-1, intent);
          this$03.finish();
        }
        return;

      case 4:
        AddVideoFromPhoneActivity this$04 = (AddVideoFromPhoneActivity) this.target;
        Intrinsics.checkNotNullParameter(this$04, "this$0");
        // The overlay may not exist yet; a null progressView makes the click do nothing.
        LoadingOverlay overlay = this$04.progressView;
        if (overlay != null) {
          overlay.dismiss();
        }
        return;

      case 5:
        LiveCameraPublishActivity this$05 = (LiveCameraPublishActivity) this.target;
        Intrinsics.checkNotNullParameter(this$05, "this$0");
        // switchCamera can throw CameraOpenException, and its message is shown as a toast instead
        // of escaping the click handler.
        try {
          Camera1Base camera1Base = this$05.camera;
          if (camera1Base != null) {
            camera1Base.switchCamera();
          }
        } catch (final CameraOpenException ex) {
          Toast.makeText(this$05, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return;

      case 6:
        SignupActivity this$06 = (SignupActivity) this.target;
        Intrinsics.checkNotNullParameter(this$06, "this$0");
        this$06.finish();
        return;

      case 7:
        ProfileFragment this$07 = (ProfileFragment) this.target;
        Intrinsics.checkNotNullParameter(this$07, "this$0");
        // The user is handed up only when it is loaded and the hosting activity implements
        // UserCallback; otherwise nothing happens.
        if (this$07.user != null) {
          ProfileFragment.UserCallback userCallback = null;
          Context context = this$07.getActivity();
          if (context instanceof ProfileFragment.UserCallback) {
            userCallback = (ProfileFragment.UserCallback) context;
          }
          if (userCallback != null) {
            userCallback.onUser(this$07.user);
          }
        }
        return;

      default:
        OrderFilterDialog this$0_ = (OrderFilterDialog) this.target;
        Intrinsics.checkNotNullParameter(this$0_, "this$0");
        // Passes order id, phone number, username, name and status as text, in that order. The
        // dialog closes even when no listener is set.
        OrderFilterDialog.OrderFilterListener listener = this$0_.listener;
        if (listener != null) {
        listener.onOrderFilterChanged(((CustomEditText)
        this$0_.findCachedViewById(R.id.cedtOrderId)).getText(),((CustomEditText)
        this$0_.findCachedViewById(R.id.cedtPhonenumber)).getText(),((CustomEditText)
        this$0_.findCachedViewById(R.id.cedtUsername)).getText(),((CustomEditText)
        this$0_.findCachedViewById(R.id.cedtName)).getText(), String.valueOf(this$0_.status));
        }
        this$0_.dismiss();
        return;
    }
  }
  public ButtonClickListener(final int n, final Object o) {
    kind = n;
    target = o;
  }
}
