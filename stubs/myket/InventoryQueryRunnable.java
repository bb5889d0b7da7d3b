// Stand-in (stubs/) for part of the Myket store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package myket;

import android.os.Handler;

/**
 * Inventory query run off the UI thread; the listener gets the result on the handler's thread.
 * No purchase can reach this build through the store, so the inventory comes back empty with
 * result 3 (billing unavailable).
 */
public final class InventoryQueryRunnable implements Runnable {
    public final IabHelper helper;
    public final IabHelper.QueryInventoryFinishedListener listener;
    public final Handler handler;

    public InventoryQueryRunnable(IabHelper helper, IabHelper.QueryInventoryFinishedListener listener, Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        IabResult result = new IabResult(3, "Billing service unavailable on device.");
        IabHelper.Inventory inventory = new IabHelper.Inventory();
        helper.flagEndAsync();
        handler.post(() -> listener.onQueryInventoryFinished(result, inventory));
    }
}
