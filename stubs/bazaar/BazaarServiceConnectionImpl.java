// Stand-in (stubs/) for part of the Bazaar store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package bazaar;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binding to the store's billing service. This build has no client for the store's binder
 * protocol, so a connected store still cannot bill: setup ends with result 3 (billing
 * unavailable) and the app keeps paying through its own payment page.
 */
public final class BazaarServiceConnectionImpl implements ServiceConnection {
    public final BazaarServiceConnection service;
    public final BazaarSetupListener setupListener;

    public BazaarServiceConnectionImpl(BazaarServiceConnection service, BazaarSetupListener setupListener) {
        this.service = service;
        this.setupListener = setupListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service.logger.logDebug("Billing service connected.");
        setupListener.onSetupFinished(new BazaarResult(3, "Billing service unavailable on device."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service.logger.logDebug("Billing service disconnected.");
        setupListener.helper.service = null;
    }
}
