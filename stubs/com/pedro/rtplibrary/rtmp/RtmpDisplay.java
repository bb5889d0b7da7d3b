// Stand-in for com.pedro.rtplibrary.rtmp.RtmpDisplay (rtmp-rtsp-stream-client, not served here): screen
// stream to an RTMP url; its connection events go to the app's ConnectCheckerRtmp.
package com.pedro.rtplibrary.rtmp;

import android.content.Context;

import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.pedro.rtplibrary.base.DisplayBase;

public class RtmpDisplay extends DisplayBase {
    private final ConnectCheckerRtmp connectChecker;

    public RtmpDisplay(Context context, boolean useOpengl, ConnectCheckerRtmp connectChecker) {
        super(context, useOpengl);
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
