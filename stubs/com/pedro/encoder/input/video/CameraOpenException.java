// Stand-in for com.pedro.encoder.input.video.CameraOpenException (rtmp-rtsp-stream-client, not served here).
package com.pedro.encoder.input.video;

public class CameraOpenException extends RuntimeException {
    public CameraOpenException(String message) {
        super(message);
    }
}
