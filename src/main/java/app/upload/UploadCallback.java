package app.upload;

import com.vincent.videocompressor.VideoCompress;

/**
 * Listener of the video compressor that runs before an upload (the library's CompressListener under the
 * app's name): start, end (the compressed file is ready to upload), progress in percent, and cancel (the
 * compressor could not produce the file).
 */
public interface UploadCallback extends VideoCompress.CompressListener {
    void onStart();

    void onFinish();

    void onProgress(float progress);

    void onCancel();
}
