/*
 * Fills the coin purchase screen from the payment main response. A successful body decides whether
 * the ads offer is shown. It also fills a horizontal list of coin packages whose selection goes to
 * PackageSelectListener, and it shows or hides the special offer with its sell progress. API
 * errors go to the activity's own handler, and the activity's loading dialog is dismissed both
 * when a response arrives and when the call fails.
 */
package app.callbacks2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.SpecialPackage;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.PaymentMainResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;

import java.util.Locale;

import adapters.CoinAdapter;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;

public final class BuyCoinCallback2 extends ApiErrorHandler<PaymentMainResponse> {
    
    public final BuyCoinActivity activity;
    
    public BuyCoinCallback2(BuyCoinActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onApiSuccess(Response<PaymentMainResponse> response) {
        BuyCoinActivity activity = this.activity;
        PaymentMainResponse paymentMainResponse = response.body();
        int defaultCode = BuyCoinActivity.UNSET;
        // A null body leaves every view as it was, including the ads text and the special offer
        // block.
        if (paymentMainResponse != null) {
            if (paymentMainResponse.getGoogleAd() != null) {
                Integer status = paymentMainResponse.getGoogleAd().getStatus();
                // The ads text becomes visible only when the googleAd status is 1 and the language
                // check below passes; a missing googleAd, a missing or different status, or
                // another language each hide it.
                if (status != null && status.intValue() == 1) {
                    String packageName = App.packageName;
                    // The ads offer is only shown for the English app language
                    if (Intrinsics.areEqual(App.ShopPreferences.getPreferences().getString("app_language", Locale.getDefault().getLanguage()), "en")) {
                        ((TextView) activity.findCachedViewById(R.id.tvAds)).setVisibility(View.VISIBLE);
                        // The coin amount from the response goes into the click listener, which is
                        // built with type 0.
                        String coins = paymentMainResponse.getGoogleAd().getCoins();
                        ((TextView) activity.findCachedViewById(R.id.tvAds)).setOnClickListener(new BuyCoinItemClickListener(0, activity, coins));
                    } else {
                        ((TextView) activity.findCachedViewById(R.id.tvAds)).setVisibility(View.GONE);
                    }
                } else {
                    ((TextView) activity.findCachedViewById(R.id.tvAds)).setVisibility(View.GONE);
                }
            } else {
                ((TextView) activity.findCachedViewById(R.id.tvAds)).setVisibility(View.GONE);
            }
            // With no packages the list keeps whatever adapter it had; orientation 0 is horizontal
            // and not reversed.
            if (paymentMainResponse.getPackages() != null) {
                ((RecyclerView) activity.findCachedViewById(R.id.rcPackages)).setAdapter(new CoinAdapter(activity, paymentMainResponse.getPackages(), new PackageSelectListener(activity)));
                ((RecyclerView) activity.findCachedViewById(R.id.rcPackages)).setLayoutManager(new LinearLayoutManager(activity, 0, false));
            }
            if (paymentMainResponse.getSpecialPackage() != null) {
                // Stored on the activity first, then read back for the texts and the progress
                // below.
                activity.specialPackage = paymentMainResponse.getSpecialPackage();
                ((LinearLayout) activity.findCachedViewById(R.id.layoutSpecialOffer)).setVisibility(View.VISIBLE);
                SpecialPackage specialPackage = activity.specialPackage;
                Intrinsics.checkNotNull(specialPackage);
                ((TextView) activity.findCachedViewById(R.id.tvPercent)).setText(activity.getString(R.string.coin_box_sell_format, specialPackage.getSellCount(), specialPackage.getSellCountGoal()));
                ((TextView) activity.findCachedViewById(R.id.tvTotal)).setText(activity.getString(R.string.coin_box_format, specialPackage.getCoins(), specialPackage.getPrice()));
                SpecialPackage current = activity.specialPackage;
                if (current != null && current.getSellCount() != null && current.getSellCountGoal() != null) {
                    Integer sellCount = current.getSellCount();
                    Intrinsics.checkNotNull(sellCount);
                    // Progress is sellCount*100/goal in float, truncated: 37 sold of a 120 goal
                    // gives 3700/120 = 30.83, so 30. Converting to float before multiplying keeps
                    // the product from overflowing int.
                    float percent = (float) sellCount.intValue() * 100;
                    Integer sellCountGoal = current.getSellCountGoal();
                    Intrinsics.checkNotNull(sellCountGoal);
                    // A goal of 0 gives Infinity, or NaN when nothing is sold either, and the int
                    // cast turns these into Integer.MAX_VALUE or 0.
                    percent = percent / sellCountGoal.intValue();
                    ((ProgressBar) activity.findCachedViewById(R.id.prgPercent)).setProgress((int) percent);
                }
            } else {
                ((LinearLayout) activity.findCachedViewById(R.id.layoutSpecialOffer)).setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public final void onApiError(EnhancedResponse response) {
        activity.handleErrorResponse(response);
    }
    
    @Override
    public final void onResponse(Call<PaymentMainResponse> call, Response<PaymentMainResponse> response) {
        // Here the dialog is dismissed before the base class's onResponse runs.
        final LoadingDialog loadingDialog = activity.progressHelper;
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onResponse(call, response);
    }
    
    @Override
    public final void onFailure(Call<PaymentMainResponse> call, Throwable t) {
        // On failure the base handling runs first, and the dialog is dismissed after it.
        super.onFailure(call, t);
        final LoadingDialog loadingDialog = activity.progressHelper;
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
