// Stand-in for com.pedro.rtplibrary.util.BitrateAdapter (rtmp-rtsp-stream-client, not served here): lowers
// the video bitrate by a tenth when the measured bitrate falls under it, raises it back by a twentieth
// (up to the maximum) otherwise, and reports each new value.
package com.pedro.rtplibrary.util;

public class BitrateAdapter {

    public interface Listener {
        void onBitrateAdapted(int bitrate);
    }

    private final Listener listener;
    private int maxBitrate;
    private int bitrate;

    public BitrateAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
        this.bitrate = maxBitrate;
    }

    public void adaptBitrate(long actualBitrate) {
        if (maxBitrate <= 0) {
            return;
        }
        if (actualBitrate < bitrate) {
            bitrate = Math.max(maxBitrate / 10, bitrate - bitrate / 10);
        } else {
            bitrate = Math.min(maxBitrate, bitrate + bitrate / 20);
        }
        listener.onBitrateAdapted(bitrate);
    }
}
