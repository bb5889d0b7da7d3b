package bazaar;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import logging.BillingLogger;

/**
 * Stand-in for the Cafe Bazaar in-app billing helper. The store's billing service speaks a binder
 * protocol this build has no client for, so setup never succeeds (result 3, billing unavailable)
 * and every operation that needs a set-up helper throws, as the real helper does; no purchase is
 * ever made through the store and payments stay with the app's own payment page and server check.
 */
public final class BazaarBillingHelper {

    public interface OnSetupFinishedListener {
        void onSetupFinished(BazaarResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BazaarResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BazaarResult result, BazaarPurchase purchase);
    }

    /** The screen that a consumed purchase is reported back to. */
    public interface OnDialogListener {
    }

    /** Purchases the store holds for this app, by sku. */
    public static final class Inventory {
        public final Map<String, BazaarPurchase> purchaseMap = new HashMap<>();
    }

    private static final String[] RESPONSES = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
            + "5:Invalid arguments provided to API/6:Fatal Error/7:Item Already Owned/8:Item not owned").split("/");
    private static final String[] HELPER_ERRORS = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
            + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
            + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/"
            + "-1010:Invalid consumption attempt").split("/");

    public final Context context;
    public final BillingLogger logger = new BillingLogger();
    /** The app's store public key; purchases are verified against it. */
    public String signatureBase64;
    public int requestCode;
    public BazaarServiceBase service;
    public boolean setupDone;

    public BazaarBillingHelper(Context context) {
        this.context = context;
    }

    public static String getResponseDesc(int code) {
        if (code <= -1000) {
            int index = -1000 - code;
            return index < HELPER_ERRORS.length ? HELPER_ERRORS[index] : code + ":Unknown IAB Helper Error";
        }
        return code >= 0 && code < RESPONSES.length ? RESPONSES[code] : code + ":Unknown";
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void startOperation(String operation) {
        checkSetupDone(operation);
        service.flagStartAsync(operation);
    }

    /** Starts the store's purchase screen for sku; the store cannot bill here, so the listener gets result 3 and no purchase. */
    public void launchPurchaseFlow(Activity activity, String sku, PurchaseFinishedListener listener, String payload) {
        startOperation("launchPurchaseFlow");
        logger.logDebug("Constructing buy intent for " + sku + " (payload " + payload + ")");
        service.flagEndAsync();
        if (listener != null) {
            listener.onPurchaseFinished(new BazaarResult(3, "Billing service unavailable on device."), null);
        }
    }

    /** Consumes a purchase the server has accepted, so it can be bought again. */
    public void launchPurchaseFlow(BazaarPurchase purchase, OnDialogListener listener) {
        checkSetupDone("consume");
        logger.logDebug("Consuming sku: " + purchase.sku + ", token: " + purchase.token);
    }
}
