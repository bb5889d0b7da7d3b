/*
 * Immutable status value that can travel in a Parcel, holding the ints major, minor and errorCode
 * plus title and message strings; CREATOR supplies the reading side.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStatus extends parcelables.BaseParcelable {

    public static final Parcelable.Creator<ParcelableStatus> CREATOR = new ParcelableStatusCreator();

    public final int major;
    public final int minor;
    public final String title;
    public final String message;
    public final int errorCode;

    /**
     * Parameters come in the order major, minor, errorCode, title, message, which differs from the
     * order the fields are written to the parcel.
     */
    public ParcelableStatus(int major, int minor, int errorCode, String title, String message) {
        this.major = major;
        this.minor = minor;
        this.title = title;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written with ids 1 to 5: major, minor, title, message, then errorCode. The
        // start position from beginObject goes to the final call, which writes errorCode and
        // closes the object. A reader must use the same ids.
        int start = common.ParcelWriter.beginObject(dest, 20293);
        int major = this.major;
        common.ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(major);
        int minor = this.minor;
        common.ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(minor);
        common.ParcelWriter.writeString(dest, 3, this.title);
        common.ParcelWriter.writeString(dest, 4, this.message);
        support.ParcelFinisher.writeIntAndFinish(dest, 5, 4, this.errorCode, dest, start);
    }
}
