// Part of the rtmp-rtsp-stream-client stand-in (not served here): the shared state of a camera or screen
// stream. No encoder, camera or streaming server exists here, so a stream "starts", the connection is
// reported as started and then as failed through the app's own connect checker, and retries fail the same.
package com.pedro.rtplibrary.base;

import android.os.Handler;
import android.os.Looper;

final class StreamStandIn {
    static final String NO_HOST = "No streaming server or capture device is reachable from this build";

    interface Events {
        void started(String url);

        void failed(String reason);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Events events;
    boolean streaming;
    boolean audioMuted;
    int retries;
    int bitrate = 1200 * 1024;
    private String url;

    StreamStandIn(Events events) {
        this.events = events;
    }

    void start(String url) {
        this.url = url;
        streaming = true;
        connect();
    }

    private void connect() {
        final String target = url;
        handler.post(() -> {
            if (!streaming) {
                return;
            }
            events.started(target);
            events.failed(NO_HOST);
        });
    }

    boolean reTry(long delay, String reason, String backupUrl) {
        if (!streaming || retries <= 0) {
            return false;
        }
        retries--;
        if (backupUrl != null) {
            url = backupUrl;
        }
        handler.postDelayed(this::connect, delay);
        return true;
    }

    void stop() {
        streaming = false;
        handler.removeCallbacksAndMessages(null);
    }
}
