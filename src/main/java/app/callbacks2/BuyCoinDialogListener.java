/*
 * Ties a BuyCoinActivity to BazaarBillingHelper's OnDialogListener interface by holding the
 * activity it was built with.
 */
package app.callbacks2;

import bazaar.BazaarBillingHelper;

import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;

public final class BuyCoinDialogListener implements BazaarBillingHelper.OnDialogListener {
    public final BuyCoinActivity activity;

    public BuyCoinDialogListener(BuyCoinActivity activity) {
        this.activity = activity;
    }
}
