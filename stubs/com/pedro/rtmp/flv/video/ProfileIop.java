// Stand-in for com.pedro.rtmp.flv.video.ProfileIop (pedro's RTMP library, not served here): the
// H.264 profile-compatibility byte that VideoSpecificConfig writes into the AVC decoder
// configuration record.
package com.pedro.rtmp.flv.video;

public enum ProfileIop {
    BASELINE((byte) 0x00),
    CONSTRAINED((byte) 0xC0);

    private final byte value;

    ProfileIop(byte value) {
        this.value = value;
    }

    public final byte getValue() {
        return value;
    }
}
