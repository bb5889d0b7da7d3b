/*
 * Continues BuyCoinActivity's BazaarBillingHelper setup. When setup succeeds, it marks a
 * queryInventory operation on the helper. It then runs the inventory query on a new thread,
 * passing the activity's bazaarInventoryListener and a Handler created here.
 */
package app.callbacks2;

import android.os.Handler;
import android.util.Log;

import bazaar.BazaarBillingHelper;
import bazaar.BazaarQueryRunnable;
import bazaar.BazaarResult;

import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BuyCoinSetupFinishedListener implements BazaarBillingHelper.OnSetupFinishedListener {
    public final BuyCoinActivity activity;

    public BuyCoinSetupFinishedListener(BuyCoinActivity activity) {
        this.activity = activity;
    }

    @Override // app.bazaar.BazaarBillingHelper.OnSetupFinishedListener
    public final void onSetupFinished(BazaarResult result) {
        BuyCoinActivity buyCoinActivity = this.activity;
        int unsetValue = BuyCoinActivity.UNSET;
        Intrinsics.checkNotNullParameter(buyCoinActivity, "this$0");
        Log.d(buyCoinActivity.logTag, "Setup finished.");
        // Only a response code of 0 goes on to the inventory query. Any other code stops after the
        // first log line.
        if (result.response == 0) {
            if (buyCoinActivity.bazaarBillingHelper != null) {
                Log.d(buyCoinActivity.logTag, "Setup successful. Querying inventory.");
                BazaarBillingHelper bazaarHelper = buyCoinActivity.bazaarBillingHelper;
                if (bazaarHelper != null) {
                    BazaarBillingHelper.QueryInventoryFinishedListener mGotInventoryListener = buyCoinActivity.bazaarInventoryListener;
                    // new Handler() binds to the Looper of the thread calling onSetupFinished,
                    // which must have one. The query itself then runs on a separate thread.
                    Handler targetHandler = new Handler();
                    bazaarHelper.startOperation("queryInventory");

                    bazaarHelper.logger.logDebug("refresh inventory");
                    new Thread(new BazaarQueryRunnable(bazaarHelper, mGotInventoryListener, targetHandler)).start();
                }
            }
        }
    }
}
