/*
 * Merges each incoming Bundle into one accumulated public bundle, then tells the registered
 * BundleReceiver bindings that it changed.
 */
package app.ads;

import android.os.Bundle;

import java.util.Set;

import listeners.BundleReceiver;

public final class BundleCollector extends ListenerSet<BundleReceiver> implements BundleListener {

    public Bundle bundle = new Bundle();

    public BundleCollector(Set<ProviderBinding<BundleReceiver>> providers) {
        super(providers);
    }

    @Override
    public final synchronized void onBundle(Bundle bundle, String header) {
        // Synchronized so concurrent merges don't interleave; keys already present are overwritten
        // by the newer bundle's values, and the header argument is not used.
        this.bundle.putAll(bundle);
        dispatch(common.ListenerCalls.BUNDLE_UPDATED);
    }
}
