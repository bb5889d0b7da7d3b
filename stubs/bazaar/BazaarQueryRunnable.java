// Stand-in (stubs/) for part of the Bazaar store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package bazaar;

import android.os.Handler;

/**
 * Inventory query run off the UI thread; the listener gets the result on the handler's thread.
 * No purchase can reach this build through the store, so the inventory comes back empty with
 * result 3 (billing unavailable).
 */
public final class BazaarQueryRunnable implements Runnable {
    public final BazaarBillingHelper helper;
    public final BazaarBillingHelper.QueryInventoryFinishedListener listener;
    public final Handler handler;

    public BazaarQueryRunnable(BazaarBillingHelper helper, BazaarBillingHelper.QueryInventoryFinishedListener listener, Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        BazaarResult result = new BazaarResult(3, "Billing service unavailable on device.");
        BazaarBillingHelper.Inventory inventory = new BazaarBillingHelper.Inventory();
        if (helper.service != null) {
            helper.service.flagEndAsync();
        }
        handler.post(() -> listener.onQueryInventoryFinished(result, inventory));
    }
}
