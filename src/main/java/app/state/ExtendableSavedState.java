/*
 * Carries a parent saved state plus extra Bundle states stored under string keys. writeToParcel
 * writes the parent state, the entry count, every key, then every Bundle in the same index order.
 * The Parcel constructor hands the parcel to the super constructor first and then reads the count,
 * keys and Bundles back in that order, so both sides must change together. CREATOR builds
 * instances for both creation paths, passing the class loader through when one is given.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.ArrayMap;
import customview.AbsSavedState;

/**
 * 扩展 SavedState，按 key 保存额外的 {@link Bundle} 状态
 */
public final class ExtendableSavedState extends AbsSavedState
{
    public static final Parcelable.Creator<ExtendableSavedState>
            CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>()
    {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    public final ArrayMap<String, Bundle> states;

    /**
     * Constructor called from {@link #CREATOR}
     */
    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The count comes first because both arrays must exist at their exact length before
        // readStringArray and readTypedArray fill them.
        int size = in.readInt();

        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);

        this.states = new ArrayMap<>(size);
        // Keys and Bundles are paired by index, matching how writeToParcel filled the two arrays.
        for (int i = 0; i < size; i++)
            this.states.put(keys[i], states[i]);
    }

    /**
     * Used when saving: the map starts empty and callers add Bundles under their keys before the
     * state is written.
     */
    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new ArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
        int size = states.size;
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        // Filling both arrays from the same index i keeps key i paired with Bundle i for the
        // reading constructor.
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }
}
