/*
 * Weak reference to a Throwable used as a map key by identity. Its hash is the identity hash
 * captured at construction, which stays fixed after the referent is collected.
 */
package app.streams;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableWeakReference(Throwable t, ReferenceQueue<Throwable> queue) {
        super(t, queue);
        identityHash = System.identityHashCode(t);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || o.getClass() != ThrowableWeakReference.class) {
            return false;
        }

        if (this == o) {
            return true;
        }

        ThrowableWeakReference other = (ThrowableWeakReference) o;

        // Referents are compared by identity. Once both are cleared, get() returns null for each,
        // so equality then rests on the stored hash alone.
        return identityHash == other.identityHash && get() == other.get();
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
