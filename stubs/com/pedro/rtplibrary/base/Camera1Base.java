// Stand-in for com.pedro.rtplibrary.base.Camera1Base (rtmp-rtsp-stream-client, not served here): camera
// streaming without a camera or server (see StreamStandIn): preparing succeeds, the connection fails.
package com.pedro.rtplibrary.base;

import android.view.SurfaceView;

import com.pedro.encoder.input.video.CameraOpenException;

public abstract class Camera1Base {
    final StreamStandIn stream;

    protected Camera1Base(SurfaceView surfaceView) {
        stream = new StreamStandIn(new StreamStandIn.Events() {
            @Override
            public void started(String url) {
                onConnectionStarted(url);
            }

            @Override
            public void failed(String reason) {
                onConnectionFailed(reason);
            }
        });
    }

    protected abstract void onConnectionStarted(String url);

    protected abstract void onConnectionFailed(String reason);

    public boolean prepareAudio() {
        return true;
    }

    public boolean prepareVideo() {
        return true;
    }

    /** No camera here: there is no preview to show. */
    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void startStream(String url) {
        stream.start(url);
    }

    public void stopStream() {
        stream.stop();
    }

    public boolean isStreaming() {
        return stream.streaming;
    }

    /** No recording to a file exists in this stand-in. */
    public boolean isRecording() {
        return false;
    }

    public void setReTries(int reTries) {
        stream.retries = reTries;
    }

    /** Schedules another connection attempt while retries are left. */
    public boolean reTry(long delay, String reason, String backupUrl) {
        return stream.reTry(delay, reason, backupUrl);
    }

    public int getBitrate() {
        return stream.bitrate;
    }

    public void setVideoBitrateOnFly(int bitrate) {
        stream.bitrate = bitrate;
    }

    public boolean isAudioMuted() {
        return stream.audioMuted;
    }

    public void enableAudio() {
        stream.audioMuted = false;
    }

    public void disableAudio() {
        stream.audioMuted = true;
    }

    public void switchCamera() throws CameraOpenException {
        throw new CameraOpenException("No camera is available here");
    }
}
