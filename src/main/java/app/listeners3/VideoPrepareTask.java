/*
 * Background step before a video upload. It copies the activity's selected video stream into a
 * cache file, reads the video's width, height and bitrate, and decides whether to re-encode. If no
 * lower target bitrate is chosen, it posts StartUploadRunnable to the UI thread to upload the copy
 * as it is. Otherwise it starts a VideoCompress task that writes cachedFile2.mp4, with
 * VideoUploadListener2 receiving the result. Any exception, checked or not, leaves run through
 * sneakyThrow with its type unchanged.
 */
package app.listeners3;

import android.media.MediaMetadataRetriever;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import com.vincent.videocompressor.VideoCompress;

public final class VideoPrepareTask implements Runnable
{
    public final AddVideoFromPhoneActivity activity;

    public final String title;

    public final String desc;

    public final ArrayList tags;

    public VideoPrepareTask(AddVideoFromPhoneActivity activity, String title, String desc, ArrayList tags)
    {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.tags = tags;
    }

    @Override
    public final void run()
    {
        try
        {
            AddVideoFromPhoneActivity p = activity;
            String t = title;
            String d = desc;
            ArrayList ta = tags;
            int n = AddVideoFromPhoneActivity.INITIAL_ZERO;
            Intrinsics.checkNotNullParameter(p, "this$0");
            Intrinsics.checkNotNullParameter(t, "$title");
            Intrinsics.checkNotNullParameter(d, "$desc");
            Intrinsics.checkNotNullParameter(ta, "$tagsStr");
            // The file name is fixed, and FileOutputStream truncates, so each run replaces the
            // copy left by the previous one.
            final File cacheFile = new File(p.getCacheDir(), "cachedFile");
            InputStream input = p.videoStream;
            // With no stream, nothing is copied, and the metadata is read from whatever cachedFile
            // already holds.
            if (input != null)
            {
                // Both streams are closed, the first failure is rethrown
                try
                {
                    FileOutputStream output = new FileOutputStream(cacheFile);
                    try
                    {
                        // read returns -1 at end of stream. Otherwise it returns the count
                        // actually filled, which may be less than 8192, so only that many bytes
                        // are written.
                        byte[] buf = new byte[8192];
                        while (true)
                        {
                            int length = input.read(buf);
                            if (length == -1)
                            {
                                break;
                            }
                            output.write(buf, 0, length);
                        }
                        output.flush();
                    }
                    catch (Throwable copyError)
                    {
                        // closeFinally closes the output and attaches any close failure to
                        // copyError as a suppressed exception, so the copy error is the one
                        // rethrown.
                        CloseableKt.closeFinally(output, copyError);
                        throw copyError;
                    }
                    CloseableKt.closeFinally(output, null);
                }
                catch (Throwable writeError)
                {
                    CloseableKt.closeFinally(input, writeError);
                    throw writeError;
                }
                // The input is closed after a successful copy too, so videoStream cannot be read a
                // second time.
                CloseableKt.closeFinally(input, null);
            }
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            int width;
            int height;
            int bitrate;
            try
            {
                metaRetriever.setDataSource(cacheFile.getPath());
                // Keys 18, 19 and 20 are the width, height and bitrate, as the check messages below
                // name them. A missing or unparsable value is read as -1, so the file is uploaded
                // as it is.
                Integer videoWidth = metadataInt(metaRetriever.extractMetadata(18));
                Intrinsics.checkNotNullExpressionValue(videoWidth, "valueOf(retriever.extrac…ETADATA_KEY_VIDEO_WIDTH))");
                width = videoWidth.intValue();
                Integer videoHeight = metadataInt(metaRetriever.extractMetadata(19));
                Intrinsics.checkNotNullExpressionValue(videoHeight, "valueOf(retriever.extrac…TADATA_KEY_VIDEO_HEIGHT))");
                height = videoHeight.intValue();
                Integer bitRate = metadataInt(metaRetriever.extractMetadata(20));
                Intrinsics.checkNotNullExpressionValue(bitRate, "valueOf(retriever.extrac…er.METADATA_KEY_BITRATE))");
                bitrate = bitRate.intValue();
            }
            finally
            {
                // release runs even when a read throws, so the retriever's native resources are
                // always freed.
                metaRetriever.release();
            }
            // Target bitrate for re-encoding, or -1 to upload the file as it is
            int compressedBitrate = -1;
            // The shorter side picks the resolution tier, so a 1080x1920 portrait video and a
            // 1920x1080 landscape one are treated alike.
            int minSize = Math.min(width, height);
            // Below 1048576 nothing is re-encoded. In each tier the bitrate must exceed that
            // tier's floor, and the target is a quarter of the bitrate, never below the floor. For
            // 1280x720 at 6000000, minSize 720 selects the 3145728 tier, and max(1500000, 3145728)
            // gives 3145728. For 640x400 at 2000000, the result is max(500000, 1048576) = 1048576.
            // A minSize of 360 or less, including -1 from missing metadata, matches no tier and
            // keeps -1.
            if (bitrate >= 1048576)
            {
                if (361 <= minSize && minSize < 480)
                {
                    if (bitrate > 1048576)
                    {
                        compressedBitrate = Math.max(bitrate / 4, 1048576);
                    }
                }
                else if (480 <= minSize && minSize < 720)
                {
                    if (bitrate > 2097152)
                    {
                        compressedBitrate = Math.max(bitrate / 4, 2097152);
                    }
                }
                else if (720 <= minSize && minSize < 1080)
                {
                    if (bitrate > 3145728)
                    {
                        compressedBitrate = Math.max(bitrate / 4, 3145728);
                    }
                }
                else if (minSize >= 1080)
                {
                    if (bitrate > 4194304)
                    {
                        compressedBitrate = Math.max(bitrate / 4, 4194304);
                    }
                }
            }
            if (compressedBitrate == -1)
            {
                // runOnUiThread makes uploadVideo run on the UI thread, with the uncompressed copy
                // as the file.
                activity.runOnUiThread(new StartUploadRunnable(activity, cacheFile, title, desc, tags));
            }
            else
            {
                File outputFile = new File(activity.getCacheDir(), "cachedFile2.mp4");
                final VideoUploadListener2 callback = new VideoUploadListener2(
                    activity, outputFile, title, desc, tags);
                // The task takes the source path first and the destination path second. It
                // re-encodes at compressedBitrate, and VideoUploadListener2 is given outputFile
                // for the next step.
                new VideoCompress.VideoCompressTask(callback, compressedBitrate).execute(cacheFile.getPath(), outputFile.getPath());
            }
        }
        catch (Throwable th)
        {
            // sneakyThrow throws th itself, so this outer throw is never reached.
            throw sneakyThrow(th);
        }
    }

    // Parses a metadata value, returning -1 when it is missing or not a number
    private static Integer metadataInt(String value)
    {
        try
        {
            // Integer.valueOf rejects null with NumberFormatException, so a missing key also
            // yields -1. So do decimals and values outside the int range.
            return Integer.valueOf(value);
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original exception object is thrown with its
        // own type and stack trace.
        throw (T) thrown;
    }
}
