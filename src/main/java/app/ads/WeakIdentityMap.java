package app.ads;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store of app.streams.WeakSetSuppressor: map takes a parent throwable, held weakly by an
 * app.streams.ThrowableWeakReference key and compared by identity, to the list of throwables it
 * suppressed. A key whose throwable was collected shows up in queue, and the suppressor then
 * removes its entry.
 */
public final class WeakIdentityMap {
    public final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();
    public final ConcurrentHashMap<Object, Object> map = new ConcurrentHashMap<>(16, 0.75f, 10);
}
