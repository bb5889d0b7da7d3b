// Stand-in for com.theartofdev.edmodo.cropper.CropImage (android-image-cropper, not served here): builds the
// CropImageActivity intent and reads its result.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    /** A builder for the crop activity that first lets the user pick an image. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder(null);
    }

    /** The result CropImageActivity returned in data, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.guidelines = guidelines;
            return this;
        }

        public Intent getIntent(Context context) {
            options.validate();
            Bundle bundle = new Bundle();
            bundle.putParcelable(CROP_IMAGE_EXTRA_SOURCE, source);
            bundle.putParcelable(CROP_IMAGE_EXTRA_OPTIONS, options);
            return new Intent().setClass(context, CropImageActivity.class).putExtra(CROP_IMAGE_EXTRA_BUNDLE, bundle);
        }
    }

    /** The crop outcome: the cropped image's file uri, or the error. */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {
        public ActivityResult(Uri originalUri, Uri uri, Exception error, Rect cropRect) {
            super(originalUri, uri, error, cropRect);
        }

        private ActivityResult(Parcel in) {
            super((Uri) in.readParcelable(Uri.class.getClassLoader()), (Uri) in.readParcelable(Uri.class.getClassLoader()),
                    (Exception) in.readSerializable(), (Rect) in.readParcelable(Rect.class.getClassLoader()));
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the two uris, the error and the crop rect go into the parcel. The library's
            // result also carries the crop points, rotation, whole-image rect and sample size.
            dest.writeParcelable(getOriginalUri(), flags);
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(getError());
            dest.writeParcelable(getCropRect(), flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
