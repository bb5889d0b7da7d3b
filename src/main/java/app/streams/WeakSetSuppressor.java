/*
 * Suppression strategy that records suppressed throwables in a side map, from weak references to
 * parents onto lists of children. An entry is dropped after its parent is collected and its
 * reference is polled.
 */
package app.streams;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.WeakIdentityMap;
import app.throwables.SuppressionStrategy;

public final class WeakSetSuppressor extends SuppressionStrategy {
    public final WeakIdentityMap suppressions = new WeakIdentityMap();

    @Override
    public final void suppress(Throwable parent, Throwable child) {
        if (child == parent) {
            throw new IllegalArgumentException("Self suppression is not allowed.", child);
        }
        WeakIdentityMap weakMap = suppressions;
        while (true) {
            // Draining first removes entries for collected parents. Each polled reference finds
            // itself in the map through equals' identity check and its fixed hash.
            Reference ref = ((ReferenceQueue) weakMap.queue).poll();
            if (ref == null) {
                break;
            }
            ((ConcurrentHashMap) weakMap.map).remove(ref);
        }
        // This lookup key is not registered with the queue, so it never appears in the poll loop.
        ThrowableWeakReference t = new ThrowableWeakReference(parent, null);
        List<Throwable> list = (List)((ConcurrentHashMap) weakMap.map).get(t);
        if (list == null) {
            list = new Vector<Throwable>(2);
            List<Throwable> existingList = (List<Throwable>) ((ConcurrentHashMap) weakMap.map).putIfAbsent(new ThrowableWeakReference(parent, (ReferenceQueue<Throwable>) weakMap.queue), list);
            // Another thread may insert between get and putIfAbsent; adopting its list keeps one
            // list per parent.
            if (existingList != null) {
                list = existingList;
            }
        }
        list.add(child);
    }
}
