/*
 * Handles clicks for several screens and dialogs through one listener; the kind set at
 * construction picks a branch, which casts target to the matching type. Branches close search or
 * start a coin purchase through one of two store billing helpers or the app's own payment request.
 * Others open the first player's details, enable location or center the map, start or resume a
 * live stream, log out, sign up for matchmaking, or apply match filters. Network calls are queued
 * with callback objects that receive the results, so onClick returns at once.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.model.LatLng;
import com.pedro.rtplibrary.base.Camera1Base;

import java.util.Iterator;

import bazaar.BazaarBillingHelper;
import app.callbacks3.DismissClickListener;
import app.callbacks3.LocationSettingsClickListener;
import dialogs.MatchFilterDialog;
import app.listeners3.LiveStartCallback;
import myket.IabHelper;
import myket.IabResult;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.MatchMakingSignupCallback;
import app.ui2.MatchmakingFragment;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.services.LocationService;
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

public final class DialogClickListener implements View.OnClickListener {
  // Selects which screen's click action runs
  public final int kind;

    public final Object target;
@Override
  public final void onClick(final View view) {
    // Used only by kind 3, where it ends up as the newly added marker, or null when there is no
    // map.
    Marker targetMarker;
    switch (this.kind) {
      case 0:
        SearchActivity activity = (SearchActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        return;

      case 1:
        BuyCoinActivity a = (BuyCoinActivity) this.target;
        Intrinsics.checkNotNullParameter(a, "this$0");

        // An offerId of 0 means no package is chosen, so the purchase stops at a toast.
        if (a.offerId == 0) {
          Toast.makeText(a, a.getString(R.string.select_package), Toast.LENGTH_LONG).show();
          return;
        }

        // Tries the first store helper, then the second, then falls back to requestPayment. Each
        // store branch returns after it launches, so at most one path runs per click.
        if (a.bazaarBillingHelper != null) {
          // Checks whether the Bazaar store app is installed
          boolean bazaarInstalled = false;
          try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // the flag false.
            a.getPackageManager().getPackageInfo("com.farsitel.bazaar", 128);
            bazaarInstalled = true;
          } catch (PackageManager.NameNotFoundException e) {
          }
          // Only the matching store flavour uses that store's billing
          if (bazaarInstalled && Intrinsics.areEqual("general", "bazaar")) {
            ((Button) a.findCachedViewById(R.id.btnSubmit)).setEnabled(false);
            // The SKU comes from the offer, so offerId 500 gives "coin_500". The buyer id is read
            // from preferences, with 0 as the default, and is passed as text.
            a.productSku = "coin_" + a.offerId;
            int id;
            id = App.AppSession.getPreferences().getInt("userId", 0);
            BazaarBillingHelper helper = a.bazaarBillingHelper;
            if (helper != null) {
              String sku = a.productSku;
              BazaarBillingHelper.PurchaseFinishedListener purchaseFinishedListener = a.bazaarPurchaseListener;
              String userId = String.valueOf(id);
              helper.checkSetupDone("launchPurchaseFlow");
              helper.requestCode = 10001;
              helper.launchPurchaseFlow(a, sku, purchaseFinishedListener, userId);
            }
            return;
          }
        }


        if (a.myketBillingHelper != null) {
          // Checks whether the Myket store app is installed
          boolean myketInstalled = true;
          try {
            a.getPackageManager().getPackageInfo("ir.mservices.market", 128);
          } catch (PackageManager.NameNotFoundException e) {
            myketInstalled = false;
          }
          if (myketInstalled && Intrinsics.areEqual("general", "myket")) {
            ((Button) a.findCachedViewById(R.id.btnSubmit)).setEnabled(false);
            a.productSku = "coin_" + a.offerId;
            int id;
            id = App.AppSession.getPreferences().getInt("userId", 0);
            IabHelper myket = a.myketBillingHelper;
            if (myket != null) {
              String sku = a.productSku;
              IabHelper.PurchaseFinishedListener myketOnPurchase = a.myketPurchaseListener;
              String userId = String.valueOf(id);
                // The two failure paths below call flagEndAsync to close the operation opened by
                // startOperation. They then report a failed IabResult with a null purchase to the
                // listener, using a different code and text for each exception.
                myket.checkSetupDone("launchPurchaseFlow");
                final String OPERATION = "launchPurchaseFlow";
                myket.startOperation(OPERATION);
              try {
                // The service's purchase config picks the launch style: a bundle with
                // INTENT_V2_SUPPORT true uses the intent flow, and a null bundle or a false flag
                // uses the legacy flow.
                BaseBundle bundle = myket.billingService.getPurchaseConfig();
                if (bundle != null && bundle.getBoolean("INTENT_V2_SUPPORT")) {
                    myket.launchIntentPurchase(a, sku, myketOnPurchase, userId);
                } else {
                    myket.launchLegacyPurchase(a, sku, myketOnPurchase, userId);
                }
              } catch (IntentSender.SendIntentException e) {
                IabHelper.logError("SendIntentException while launching purchase flow for sku " + sku);
                e.printStackTrace();
                myket.flagEndAsync();
                if (myketOnPurchase != null) {
                    myketOnPurchase.onPurchaseFinished(new IabResult(-1004, "Failed to send intent."), null);
                }
              } catch (RemoteException e) {
                IabHelper.logError("RemoteException while launching purchase flow for sku " + sku);
                e.printStackTrace();
                myket.flagEndAsync();
                if (myketOnPurchase != null) {
                    myketOnPurchase.onPurchaseFinished(new IabResult(-1001, "Remote exception while starting purchase flow"), null);
                }
              }
            }
            return;
          }
        }


        // Reached when neither store flow launched, for example when the helpers are null or the
        // store apps are not installed.
        a.requestPayment();
        return;

      case 2:
        final MatchDetailsActivity this$0 = (MatchDetailsActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent userIntent = new Intent(this$0, UserDetailsActivity.class);
        userIntent.putExtra("userId", this$0.user1Id);
        this$0.startActivity(userIntent);
        return;

      case 3:
        MapActivity activity2 = (MapActivity) this.target;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // With location off, a dialog that cannot be cancelled offers the settings through
        // LocationSettingsClickListener or closes through DismissClickListener. The map is left
        // unchanged.
        if (!activity2.isLocationEnabled()) {
          AlertDialog dialog = new AlertDialog.Builder(activity2, 5).setCancelable(false).setPositiveButton(activity2.getString(R.string.ok),
              new LocationSettingsClickListener(activity2)).setNegativeButton(activity2.getString(R.string.cancel), new DismissClickListener()).create();
          dialog.setMessage(activity2.getString(R.string.enable_location_txt));
          dialog.show();
          // Dialog buttons exist only after show(), so their colours are set afterwards; getButton
          // called earlier returns null.
          Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
          Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
          positiveButton.setTextColor(activity2.getResources().getColor(R.color.black));
          negativeButton.setTextColor(activity2.getResources().getColor(R.color.colorAccent));
        } else {
          // This branch starts the service whenever locationServiceStarted is false, and it does
          // not set that flag itself.
          if (!activity2.locationServiceStarted) {
            activity2.startService(new Intent(activity2, LocationService.class));
          }
          Double double1 = activity2.latitude;
          if (double1 != null && activity2.longitude != null) {
            GoogleMap googleMap = activity2.googleMap;
            if (googleMap != null) {
              Double number = activity2.latitude;
              Intrinsics.checkNotNull(number);
              double doubleValue = number;
              Double number1 = activity2.longitude;
              Intrinsics.checkNotNull(number1);
              double doubleValue1 = number1;
              // Moves the camera to the current location
              CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(doubleValue, doubleValue1));
              googleMap.animateCamera(cameraUpdate);
            }
            // The old marker is removed before a new one is added at the same coordinates, so only
            // one selection marker stays on the map. Without a map, selectedMarker becomes null.
            Marker selectedMarker = activity2.selectedMarker;
            if (selectedMarker != null) {
              selectedMarker.remove();
            }
            GoogleMap googleMap2 = activity2.googleMap;
              targetMarker = null;
            if (googleMap2 != null) {
              MarkerOptions markerOptions = new MarkerOptions();
              Double number2 = activity2.latitude;
              Intrinsics.checkNotNull(number2);
              double doubleValue2 = number2;
              Double number3 = activity2.longitude;
              Intrinsics.checkNotNull(number3);
              double doubleValue3 = number3;
              markerOptions.position(new LatLng(doubleValue2, doubleValue3));
              markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
              targetMarker = googleMap2.addMarker(markerOptions);
            }
            activity2.selectedMarker = targetMarker;
          }
        }
        return;

      case 4:
        LiveCameraPublishActivity this$04 = (LiveCameraPublishActivity) this.target;
        Intrinsics.checkNotNullParameter(this$04, "this$0");
        Camera1Base camera1Base = this$04.camera;
        // Acts only when a camera exists and is not already streaming, so taps during a stream are
        // ignored.
        if (camera1Base != null && !camera1Base.isStreaming()) {

            // A null isResume counts as false. When it is true, a loading dialog is shown and
            // resumeLive is queued for liveId, with LiveStartCallback handling the answer.
            // Otherwise, streaming starts at once.
            Boolean bool = this$04.isResume;
            if (bool == null) {
              bool = false;
            }

          if (bool) {
            this$04.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) this$04.findCachedViewById(R.id.rootView), false);
            ApiClient.getInstance().getService().resumeLive(this$04.liveId).enqueue(new LiveStartCallback(this$04));
            return;
          } else {
            this$04.startStreaming();
            return;
          }
        }
        return;

      case 5:
        ProfileActivity this$05 = (ProfileActivity) this.target;
        Intrinsics.checkNotNullParameter(this$05, "this$0");
        // Logs out by finishing every activity in App.activities. All stored preferences,
        // including the saved userId, are then cleared before the splash screen starts, so the
        // splash screen begins from cleared preferences.
        Iterator it = App.activities.iterator();
        while (it.hasNext()) {
          ((Activity)it.next()).finish();
        }
        App.AppSession.getPreferences().edit().clear().apply();
        this$05.startActivity(new Intent(this$05, SplashActivity.class));
        return;

      case 6:
        MatchmakingFragment this$07 = (MatchmakingFragment) this.target;
        Intrinsics.checkNotNullParameter(this$07, "this$0");
        // currentPage holds the coin choice stored by ActionClickListener2 kind 4, where 0 means
        // none, and a selectedOption of "0" means no console is chosen. Each missing choice shows
        // its own toast and sends nothing.
        if (this$07.currentPage == 0) {
          Context g = this$07.getActivity();
          if (g != null) {
            Toast.makeText(g, R.string.error_select_coins, Toast.LENGTH_SHORT).show();
          }
        } else {
          if (Intrinsics.areEqual(this$07.selectedOption, "0")) {
            Context g2 = this$07.getActivity();
            if (g2 != null) {
              Toast.makeText(g2, R.string.error_select_console, Toast.LENGTH_SHORT).show();
            }
            return;
          }
          View view3 = this$07.getView();
          // The loading dialog is attached to layoutRoot, or to null when the fragment has no
          // view. It is then handed with the fragment to MatchMakingSignupCallback, which receives
          // the signup result.
          LoadingDialog loadingDialog = LoadingDialog.Factory.show(
                  view3 != null ? (CoordinatorLayout) view3.findViewById(R.id.layoutRoot) : null, false);
          ApiClient.getInstance().getService()
                  .signupMatchMaking(this$07.gameId, this$07.selectedOption, this$07.currentPage)
                  .enqueue(new MatchMakingSignupCallback(loadingDialog, this$07));
        }
        return;

      default:
        MatchFilterDialog this$0_ = (MatchFilterDialog) this.target;
        Intrinsics.checkNotNullParameter(this$0_, "this$0");
        MatchFilterDialog.MatchFilterListener listener = this$0_.listener;
        if (listener != null) {
          // Passes match id, status as text and username, in that order, then closes the dialog
          // even when no listener is set.
          listener.onMatchFilterChanged(((CustomEditText) this$0_.findCachedViewById(R.id.cedtMatchId)).getText(), String.valueOf(this$0_.status), ((CustomEditText) this$0_.findCachedViewById(R.id.cedtUsername)).getText());
        }
        this$0_.dismiss();
        return;
    }
  }

  /**
   * The kind comes first and the target second, the same order as ButtonClickListener.
   */
  public DialogClickListener(final int kind1, final Object obj) {
    kind = kind1;
    target = obj;
  }
}
