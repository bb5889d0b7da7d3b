/*
 * Holds mutable media picker settings in public fields, shared through the single instance in
 * InstanceHolder. That instance is created when the holder class is first loaded. Any code can
 * write the fields. The three query methods read only filterEnabled and mediaTypes, and report
 * false whenever filtering is off.
 */
package app.media;

import capture.CaptureController;
import com.zhihu.matisse.MimeType;
import app.image.ImageLoader;
import pusher.callbacks.BooleanCallback;
import pusher.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class MediaFilter {

    public ImageLoader imageLoader;
    public CaptureController captureEnabled;
    public int themeRes;
    public float aspectRatio;
    public int outputWidth;
    public int outputHeight;
    public boolean darkMode;
    public BooleanCallback sorter;
    public boolean ascending;
    public int spanCount;
    public ListCallback listener;
    public Set<MimeType> mediaTypes;
    public int maxCount;
    public int minCount;
    public boolean multiSelect;
    public boolean useTint;
    public boolean filterEnabled;
    public boolean cropEnabled;
    public boolean showSelectedIndicator;
    public boolean enabled;

    public static final class InstanceHolder {

        public static final MediaFilter instance = new MediaFilter();
    }

    public boolean isVideosOnly() {
        // containsAll is true when every chosen type is a video type, so an empty mediaTypes set
        // makes both this and isImagesOnly true while filtering is on.
        return filterEnabled && MimeType.ofVideo().containsAll(mediaTypes);
    }

    public boolean isImagesOnly() {
        return filterEnabled && MimeType.ofImage().containsAll(mediaTypes);
    }

    public boolean isGifOnly() {
        // The set must equal exactly {GIF}; for example {GIF, PNG} gives false here, even though
        // isImagesOnly is true for it.
        return filterEnabled && new HashSet<>(new ArrayList<>(Arrays.asList(MimeType.GIF))).equals(mediaTypes);
    }


}
