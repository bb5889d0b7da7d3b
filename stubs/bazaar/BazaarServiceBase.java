// Stand-in (stubs/) for part of the Bazaar store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package bazaar;

/**
 * The store's billing service as the helper reaches it (bound service or legacy broadcasts). It
 * keeps the one asynchronous operation that may run at a time, and the item type and listener of
 * the purchase flow in progress.
 */
public abstract class BazaarServiceBase {
    public String itemType;
    public BazaarBillingHelper.PurchaseFinishedListener purchaseListener;
    public String asyncOperation = "";
    public boolean asyncInProgress;

    public void flagStartAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation(" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }
}
