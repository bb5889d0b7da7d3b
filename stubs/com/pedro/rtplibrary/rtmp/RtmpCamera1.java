// Stand-in for com.pedro.rtplibrary.rtmp.RtmpCamera1 (rtmp-rtsp-stream-client, not served here): camera
// stream to an RTMP url; its connection events go to the app's ConnectCheckerRtmp.
package com.pedro.rtplibrary.rtmp;

import android.view.SurfaceView;

import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.pedro.rtplibrary.base.Camera1Base;

public class RtmpCamera1 extends Camera1Base {
    private final ConnectCheckerRtmp connectChecker;

    public RtmpCamera1(SurfaceView surfaceView, ConnectCheckerRtmp connectChecker) {
        super(surfaceView);
        this.connectChecker = connectChecker;
    }

    @Override
    protected void onConnectionStarted(String url) {
        connectChecker.onConnectionStartedRtmp(url);
    }

    @Override
    protected void onConnectionFailed(String reason) {
        connectChecker.onConnectionFailedRtmp(reason);
    }
}
