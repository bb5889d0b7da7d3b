/*
 * Parcelable carrying a string and a Bundle, written as fields 1 and 2 inside a header that
 * finishHeader closes.
 */
package app.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import parcelio.ParcelWriter;

public final class StringBundleParcel extends BaseParcelable {
    public static final Parcelable.Creator<StringBundleParcel> CREATOR = new StringBundleParcelCreator();
    public final String value;
    public final Bundle extras;

    /**
     * Argument order is extras first, then value, the reverse of the field order in writeToParcel.
     */
    public StringBundleParcel(Bundle extras, String value) {
        this.value = value;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.value);
        ParcelWriter.writeBundle(parcel, 2, this.extras);
        // Must follow all the field writes, since it completes the header begun above.
        ParcelWriter.finishHeader(parcel, header);
    }
}
