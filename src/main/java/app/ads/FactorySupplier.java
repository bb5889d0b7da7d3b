/*
 * Returns a value chosen by kind: 0 gives a new xg per call, 1 gives the i set of a vz source,
 * other kinds a new one-element set.
 */
package app.ads;

import java.util.HashSet;
import java.util.Locale;

public final class FactorySupplier implements md1 {
     public final int kind;
     public final Object source;

     @Override
     public final Object get() {
          switch (this.kind) {
               case 0 -> {
                    return new xg();
               }
               case 1 -> {
                    HashSet cacheSet = ((vz) this.source).i;
                    androidx.savedstate.a_2.k(cacheSet);
                    return cacheSet;
               }
               // Needs a qj0 source; Locale.ROOT keeps lower-casing device-independent, so ABC
               // becomes abc.
               default -> {
                    HashSet set = new HashSet<>();
                    set.add(((qj0) this.source).a.toLowerCase(Locale.ROOT));
                    return set;
               }
          }
     }

     public FactorySupplier(int kind, Object source) {
          this.kind = kind;
          this.source = source;
     }

     public static FactorySupplier forCacheSet(vz config) {
          return new FactorySupplier(1, config);
     }
}
