/*
 * Immutable holder of a name and two items; either item may be null, and every field is stored
 * exactly as given.
 */
package app.ads;

import javax.annotation.Nullable;

public final class NamedPair {
    public final String name;
    @Nullable
    public final PairItem first;
    @Nullable
    public final PairItem second;

    public NamedPair(String name, @Nullable PairItem first, @Nullable PairItem second) {
        this.name = name;
        this.first = first;
        this.second = second;
    }
}
