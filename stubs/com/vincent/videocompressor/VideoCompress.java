// Stand-in for com.vincent.videocompressor.VideoCompress (the VideoCompressor library, not served here): no
// transcoder is available, so the task copies the source video to the destination unchanged on a background
// thread and reports start, progress in percent, finish, or cancel (unreadable source, failed copy) to the
// listener. The target bitrate is taken but not applied.
package com.vincent.videocompressor;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompress {
    private VideoCompress() {
    }

    /** What the compression reports: it started, its progress in percent, it finished, it failed (cancel). */
    public interface CompressListener {
        void onStart();

        void onFinish();

        void onProgress(float progress);

        void onCancel();
    }

    /** Compresses execute(sourcePath, destinationPath) for the listener at the given target bitrate. */
    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener listener;

        /** bitRate is the target the caller asks for; the copy keeps the source's own. */
        public VideoCompressTask(CompressListener listener, int bitRate) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            listener.onStart();
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            if (paths.length < 2 || paths[0] == null || paths[1] == null) {
                return false;
            }
            File source = new File(paths[0]);
            File destination = new File(paths[1]);
            if (!source.isFile() || !source.canRead()) {
                return false;
            }
            long total = source.length();
            long copied = 0;
            int lastPercent = -1;
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                    int percent = total > 0 ? (int) (copied * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress((float) percent);
                    }
                }
                out.flush();
            } catch (IOException e) {
                destination.delete();
                return false;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            listener.onProgress(percent[0]);
        }

        @Override
        protected void onPostExecute(Boolean done) {
            if (done) {
                listener.onFinish();
            } else {
                listener.onCancel();
            }
        }
    }
}
