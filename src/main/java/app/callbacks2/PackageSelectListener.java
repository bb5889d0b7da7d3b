/*
 * Receives a coin package picked in the package list and records it on the coin purchase activity
 * as its offerId.
 */
package app.callbacks2;

import adapters.CoinAdapter.PackageSelectedListener;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;

public final class PackageSelectListener implements PackageSelectedListener {
    
    public final BuyCoinActivity activity;
    
    public PackageSelectListener(BuyCoinActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPackageSelected(ir.welrovik.app.android.boster.play.models.Package aPackage) {
        // Packages with no coins value leave offerId unchanged; a non-numeric value makes parseInt
        // throw NumberFormatException.
        if (aPackage.getCoins() != null) {
            activity.offerId = Integer.parseInt(aPackage.getCoins());
        }
    }
}
