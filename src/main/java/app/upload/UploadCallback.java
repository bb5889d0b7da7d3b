package app.upload;

/**
 * Listener of the video compressor that runs before an upload: start, end (the compressed file is
 * ready to upload), progress in percent, and the compressing step.
 */
public interface UploadCallback {
    void onStart();

    void onFinish();

    void onProgress(float progress);

    void onCancel();
}
