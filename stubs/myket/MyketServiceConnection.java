// Stand-in (stubs/) for part of the Myket store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package myket;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binding to Myket's billing service. This build has no client for the store's binder protocol,
 * so a connected store still cannot bill: setup ends with result 3 (billing unavailable).
 */
public final class MyketServiceConnection implements ServiceConnection {
    public final IabHelper helper;
    public final IabHelper.OnSetupFinishedListener listener;

    public MyketServiceConnection(IabHelper helper, IabHelper.OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        helper.logDebug("Billing service connected.");
        listener.onSetupFinished(new IabResult(3, "Billing service unavailable on device."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        helper.billingService = null;
    }
}
