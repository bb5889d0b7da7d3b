// Stand-in for com.pedro.rtplibrary.base.DisplayBase (rtmp-rtsp-stream-client, not served here): screen
// streaming without screen capture or server (see StreamStandIn): preparing succeeds, the connection fails.
package com.pedro.rtplibrary.base;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.pedro.rtplibrary.view.GlInterface;

public abstract class DisplayBase {
    final StreamStandIn stream;
    private final Context context;
    private final GlInterface glInterface;
    private int resultCode;
    private Intent data;

    protected DisplayBase(Context context, boolean useOpengl) {
        this.context = context;
        this.glInterface = useOpengl ? forceRender -> { } : null;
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

    /** The intent that asks the user for screen capture. */
    public Intent sendIntent() {
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return manager != null ? manager.createScreenCaptureIntent() : new Intent();
    }

    /** Keeps the capture grant; nothing is captured here. */
    public void setIntentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public GlInterface getGlInterface() {
        return glInterface;
    }

    public boolean prepareVideo() {
        return true;
    }

    public boolean prepareAudio() {
        return true;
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
}
