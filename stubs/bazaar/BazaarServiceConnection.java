// Stand-in (stubs/) for part of the Bazaar store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package bazaar;

import android.content.ServiceConnection;

import logging.BillingLogger;

/** The store's billing service reached by binding to it; connection is the binding. */
public final class BazaarServiceConnection extends BazaarServiceBase {
    public final BillingLogger logger;
    public ServiceConnection connection;

    public BazaarServiceConnection(BillingLogger logger) {
        this.logger = logger;
    }
}
