// Stand-in for com.pedro.rtplibrary.rtsp.RtspDisplay (rtmp-rtsp-stream-client, not served here): screen
// stream to an RTSP url; its connection events go to the app's ConnectCheckerRtsp.
package com.pedro.rtplibrary.rtsp;

import android.content.Context;

import com.pedro.rtplibrary.base.DisplayBase;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;

public class RtspDisplay extends DisplayBase {
    private final ConnectCheckerRtsp connectChecker;

    public RtspDisplay(Context context, boolean useOpengl, ConnectCheckerRtsp connectChecker) {
        super(context, useOpengl);
        this.connectChecker = connectChecker;
    }

    @Override
    protected void onConnectionStarted(String url) {
        connectChecker.onConnectionStartedRtsp(url);
    }

    @Override
    protected void onConnectionFailed(String reason) {
        connectChecker.onConnectionFailedRtsp(reason);
    }
}
