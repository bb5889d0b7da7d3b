/*
 * Describes one media store entry by its row id, MIME type, content URI, size and duration, and
 * can be passed between components as a Parcelable. Items are built from a cursor row by
 * fromCursor, or rebuilt from a parcel by CREATOR. The constructor derives the content URI from
 * the MIME prefix. equals and hashCode cover all five fields.
 */
package app.media;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.zhihu.matisse.MimeType;

public final class MediaItem implements Parcelable {

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel parcel) {
            return new MediaItem(parcel);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long duration;
    public final long size;

    /**
     * Fields are read in the order writeToParcel writes them (id, mimeType, uri, size, duration);
     * changing either order alone corrupts the values read back.
     */
    public MediaItem(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
        duration = in.readLong();
    }

    public MediaItem(long id, long size, long duration, String mimeType) {
        this.id = id;
        this.mimeType = mimeType;
        Uri contentUri;
        // isImage reads mimeType, which is assigned just above. Example: id 42 with "video/mp4"
        // skips this branch and takes the video table, giving that table's URI with 42 appended.
        if (isImage()) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            // Any other type, and a null MIME type, maps to the external files table.
            contentUri = MediaStore.Files.getContentUri("external");
        }
        this.uri = ContentUris.withAppendedId(contentUri, id);
        this.size = size;
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) o;
        // A null mimeType or uri counts as equal only to another null.
        return this.id == mediaItem.id
                && ((this.mimeType != null && this.mimeType.equals(mediaItem.mimeType)) || (this.mimeType == null && mediaItem.mimeType == null))
                && ((this.uri != null && this.uri.equals(mediaItem.uri)) || (this.uri == null && mediaItem.uri == null))
                && this.size == mediaItem.size
                && this.duration == mediaItem.duration;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the same five fields as equals, combined with the usual 31 multiplier, so equal
        // items hash alike.
        result = 31 * result + Long.valueOf(this.id).hashCode();
        result = 31 * result + (this.mimeType != null ? this.mimeType.hashCode() : 0);
        result = 31 * result + this.uri.hashCode();
        result = 31 * result + Long.valueOf(this.size).hashCode();
        result = 31 * result + Long.valueOf(this.duration).hashCode();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.mimeType);
        dest.writeParcelable(this.uri, 0);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
    }

    public static MediaItem fromCursor(Cursor cursor) {
        // The cursor must be on a row and include all four columns; getColumnIndex returns -1 for
        // a missing one. Values are passed as id, size, duration, type to match the constructor.
        return new MediaItem(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
    }


    public boolean isImage() {
        // A prefix test, so "image/gif" also counts as an image.
        return mimeType != null && mimeType.startsWith("image");
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isGif() {
        // Exact match with the GIF type's string form; a GIF item is also reported by isImage.
        return mimeType != null && mimeType.equals(MimeType.GIF.toString());
    }

}
