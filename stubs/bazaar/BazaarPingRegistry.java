// Stand-in (stubs/) for part of the Bazaar store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package bazaar;

import java.util.ArrayList;
import java.util.List;

import ping.PingListener;

/** Listeners waiting for the legacy store's ping answer; guarded by lock. */
public final class BazaarPingRegistry {
    public static final Object lock = new Object();
    public static final List<PingListener> listeners = new ArrayList<>();
}
