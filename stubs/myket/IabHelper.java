// Stand-in (stubs/) for part of the Myket store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package myket;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import bazaar.BazaarBillingHelper;

/**
 * Stand-in for the Myket in-app billing helper. The store's billing service speaks a binder
 * protocol this build has no client for, so setup never succeeds (result 3, billing unavailable)
 * and every operation that needs a set-up helper throws, as the real helper does; no purchase is
 * ever made through the store and payments stay with the app's own payment page and server check.
 */
public final class IabHelper {
    private static final String TAG = "IabHelper";

    public interface OnSetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, MyketPurchase purchase);
    }

    /** The store's billing service once bound. */
    public interface BillingService {
        Bundle getPurchaseConfig() throws RemoteException;
    }

    /** Purchases the store holds for this app, by sku. */
    public static final class Inventory {
        public final Map<String, MyketPurchase> purchaseMap = new HashMap<>();
    }

    public final Context context;
    /** The app's store public key; purchases are verified against it. */
    public String signatureBase64;
    public int requestCode;
    public String itemType;
    public boolean setupDone;
    public ServiceConnection serviceConnection;
    public BillingService billingService;
    public PurchaseFinishedListener purchaseListener;
    public String asyncOperation = "";
    public boolean asyncInProgress;

    public IabHelper(Context context) {
        this.context = context;
    }

    public static String getResponseDesc(int code) {
        return BazaarBillingHelper.getResponseDesc(code);
    }

    public static void logError(String message) {
        Log.e(TAG, "In-app billing error: " + message);
    }

    public void logDebug(String message) {
        Log.d(TAG, message);
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void startOperation(String operation) {
        checkSetupDone(operation);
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

    /** Purchase through the store's intent API; the store cannot bill here, so the listener gets result 3 and no purchase. */
    public void launchIntentPurchase(Activity activity, String sku, PurchaseFinishedListener listener, String payload)
            throws IntentSender.SendIntentException, RemoteException {
        failPurchase(sku, listener, payload);
    }

    /** Purchase through the store's older buy-intent API; as launchIntentPurchase. */
    public void launchLegacyPurchase(Activity activity, String sku, PurchaseFinishedListener listener, String payload)
            throws IntentSender.SendIntentException, RemoteException {
        failPurchase(sku, listener, payload);
    }

    private void failPurchase(String sku, PurchaseFinishedListener listener, String payload) {
        logDebug("Constructing buy intent for " + sku + " (payload " + payload + ")");
        flagEndAsync();
        if (listener != null) {
            listener.onPurchaseFinished(new IabResult(3, "Billing service unavailable on device."), null);
        }
    }

    /** Consumes a purchase the server has accepted, so it can be bought again; listener is the screen told about it. */
    public void launchPurchaseFlow(MyketPurchase purchase, Object listener) {
        checkSetupDone("consume");
        logDebug("Consuming sku: " + purchase.sku + ", token: " + purchase.token);
    }
}
