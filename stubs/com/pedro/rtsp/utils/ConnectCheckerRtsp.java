// Stand-in for com.pedro.rtsp.utils.ConnectCheckerRtsp (rtmp-rtsp-stream-client, not served here): RTSP
// connection events the app receives.
package com.pedro.rtsp.utils;

public interface ConnectCheckerRtsp {
    void onConnectionStartedRtsp(String rtspUrl);

    void onConnectionSuccessRtsp();

    void onConnectionFailedRtsp(String reason);

    void onNewBitrateRtsp(long bitrate);

    void onDisconnectRtsp();

    void onAuthErrorRtsp();

    void onAuthSuccessRtsp();
}
