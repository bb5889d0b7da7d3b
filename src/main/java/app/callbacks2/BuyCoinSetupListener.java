/*
 * Continues BuyCoinActivity's IabHelper setup the same way the BazaarBillingHelper listener does.
 * After a successful setup it starts a queryInventory operation. It then runs
 * InventoryQueryRunnable on a new thread with myketInventoryListener and a Handler made on the
 * calling thread.
 */
package app.callbacks2;

import android.os.Handler;
import android.util.Log;

import myket.IabHelper;
import myket.IabResult;
import myket.InventoryQueryRunnable;

import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BuyCoinSetupListener implements IabHelper.OnSetupFinishedListener {
    public final BuyCoinActivity activity;

    public BuyCoinSetupListener(BuyCoinActivity activity) {
        this.activity = activity;
    }

    @Override // app.myket.IabHelper.OnSetupFinishedListener
    public final void onSetupFinished(IabResult result) {
        BuyCoinActivity buyCoinActivity = this.activity;
        int unsetValue = BuyCoinActivity.UNSET;
        Intrinsics.checkNotNullParameter(buyCoinActivity, "this$0");
        Log.d(buyCoinActivity.logTag, "Setup finished.");
        // Only a response code of 0 continues, and only while myketBillingHelper is non-null.
        // Otherwise nothing happens beyond the first log line.
        if (result.response == 0) {
            if (buyCoinActivity.myketBillingHelper != null) {
                Log.d(buyCoinActivity.logTag, "Setup successful. Querying inventory.");
                IabHelper iabHelper = buyCoinActivity.myketBillingHelper;
                if (iabHelper != null) {
                    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = buyCoinActivity.myketInventoryListener;
                    Handler handler = new Handler();
                    InventoryQueryRunnable queryRunnable;

                    // startOperation runs before the thread starts, so the operation is recorded
                    // before the query begins.
                    iabHelper.startOperation("queryInventory");

                    iabHelper.logDebug("refresh inventory");
                    queryRunnable = new InventoryQueryRunnable(iabHelper, mGotInventoryListener, handler);
                    new Thread(queryRunnable).start();
                }
            }
        }
    }
}
