package app.listeners3;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

import com.vincent.videocompressor.VideoCompress;

/**
 * Decides whether a picked video is compressed before upload, then starts the upload. It reads the
 * video's width, height and bitrate and picks a target bitrate from the shorter side. If no target
 * applies, it posts a VideoUploadTask with the original file through runOnUiThread. Otherwise
 * VideoCompress writes a smaller copy to the cache directory, and VideoUploadListener3 receives
 * that file together with the title, description and tags.
 */
public final class VideoCompressTask implements Runnable {

    public final AddVideoFromPhoneActivity activity;
    public final String title;
    public final String description;
    public final ArrayList tags;


    @Override
    public final void run() {
        // -1 means "no compression"; the checks below replace it only when a resolution band
        // applies.
        int minBitRate = -1;
        AddVideoFromPhoneActivity this$0 = activity;
        String title = this.title;
        String desc = this.description;
        ArrayList<String> tagsStr = this.tags;
        int defaultCode = AddVideoFromPhoneActivity.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(desc, "$desc");
        Intrinsics.checkNotNullParameter(tagsStr, "$tagsStr");
        File videoFile = this$0.videoFile;
        // videoFile must already be set, as VideoPickResultHandler does after a video is picked.
        Intrinsics.checkNotNull(videoFile);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // The path is tried first, then the same path as a Uri; if both fail, the retriever is
            // released and the original file is uploaded.
            mediaMetadataRetriever.setDataSource(videoFile.getPath());
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
            try {
                mediaMetadataRetriever.setDataSource(this$0, Uri.parse(videoFile.getPath()));
            } catch (IllegalArgumentException e2) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ex) {
                    throw sneakyThrow(ex);
                }
                // Source unreadable: continue without compression
                this$0.runOnUiThread(new VideoUploadTask(this$0, title, desc, tagsStr));
                return;
            }
        }
        // A missing or unparsable metadata value is read as -1, so the video is uploaded without
        // compression.
        Integer widthValue = metadataInt(mediaMetadataRetriever.extractMetadata(18));
        Intrinsics.checkNotNullExpressionValue(widthValue, "valueOf(retriever.extrac…ETADATA_KEY_VIDEO_WIDTH))");
        int intValue = widthValue.intValue();
        Integer heightValue = metadataInt(mediaMetadataRetriever.extractMetadata(19));
        Intrinsics.checkNotNullExpressionValue(heightValue, "valueOf(retriever.extrac…TADATA_KEY_VIDEO_HEIGHT))");
        int intValue2 = heightValue.intValue();
        Integer bitrateValue = metadataInt(mediaMetadataRetriever.extractMetadata(20));
        Intrinsics.checkNotNullExpressionValue(bitrateValue, "valueOf(retriever.extrac…er.METADATA_KEY_BITRATE))");
        int intValue3 = bitrateValue.intValue();
        try {
            mediaMetadataRetriever.release();
        } catch (Exception ex) {
            throw sneakyThrow(ex);
        }
        // Using the shorter side puts portrait and landscape videos in the same band: 1920x1080
        // and 1080x1920 both give 1080.
        int min = Math.min(intValue, intValue2);
        // Bands by shorter side: 361–479 needs more than 1048576, 480–719 more than 2097152,
        // 720–1079 more than 3145728, and 1080 or more more than 4194304. The target is a quarter
        // of the source bitrate but never below the band's floor. For 1280x720 at 8000000, a
        // quarter is 2000000, so 3145728 is used. Videos with a shorter side of 360 or less, or a
        // bitrate at or below the floor, are not compressed.
        if (intValue3 >= 1048576) {
            if (361 <= min && min < 480 && intValue3 > 1048576) {
                minBitRate = Math.max(intValue3 / 4, 1048576);
            } else {
                if (480 <= min && min < 720 && intValue3 > 2097152) {
                    minBitRate = Math.max(intValue3 / 4, 2097152);
                } else {
                    if (720 <= min && min < 1080 && intValue3 > 3145728) {
                        minBitRate = Math.max(intValue3 / 4, 3145728);
                    } else if (min >= 1080 && intValue3 > 4194304) {
                        minBitRate = Math.max(intValue3 / 4, 4194304);
                    }
                }
            }
        }
        if (minBitRate == -1) {
            this$0.runOnUiThread(new VideoUploadTask(this$0, title, desc, tagsStr));
            return;
        }
        // The same cache file name is used on every run, so each compression overwrites the
        // previous one.
        File compressedFile = new File(this$0.getCacheDir(), "cachedFile2.mp4");
        VideoUploadListener3 listener = new VideoUploadListener3(this$0, compressedFile, title, desc, tagsStr);
        File file = this$0.videoFile;
        // Source and destination paths are passed in that order.
        new VideoCompress.VideoCompressTask(listener, minBitRate).execute(file != null ? file.getPath() : null, compressedFile.getPath());
    }

    public VideoCompressTask(AddVideoFromPhoneActivity addVideoFromPhoneActivity, String str, String str2, ArrayList arrayList) {
        this.activity = addVideoFromPhoneActivity;
        this.title = str;
        this.description = str2;
        this.tags = arrayList;
    }

    /** Parses a metadata value, returning -1 when it is missing or not a number. */
    private static Integer metadataInt(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
