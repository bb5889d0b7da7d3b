/*
 * Builds the AVC decoder configuration record from one SPS, one PPS and a profile value, and
 * writes it into a caller's buffer. The size is computed at construction from the two array
 * lengths and bounds what write may fill.
 */
package com.pedro.rtmp.flv.video;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSpecificConfig {
    private final byte[] pps;
    private final ProfileIop profileIop;
    private final byte[] sps;
    private int size;

    public VideoSpecificConfig(byte[] sps, byte[] pps, ProfileIop profileIop) {
        Intrinsics.checkNotNullParameter(sps, "sps");
        Intrinsics.checkNotNullParameter(pps, "pps");
        Intrinsics.checkNotNullParameter(profileIop, "profileIop");
        this.sps = sps;
        this.pps = pps;
        this.profileIop = profileIop;
        this.size = calculateSize(sps, pps);
    }

    // 11 fixed header bytes plus both parameter sets
    private final int calculateSize(byte[] sps, byte[] pps) {
        // E.g. a 10-byte SPS and a 4-byte PPS give 25.
        return pps.length + sps.length + 11;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    // Writes the AVC decoder configuration record at the given offset
    public final void write(byte[] buffer, int offset) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Writes are limited to offset plus size, so a shorter buffer throws, and a size set below
        // the computed one makes a put overflow.
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, offset, this.size);
        byteBuffer.put((byte) 1);
        // Reads sps[1] and sps[3], so the SPS needs at least 4 bytes.
        byteBuffer.put(this.sps[1]);
        byteBuffer.put(this.profileIop.getValue());
        byteBuffer.put(this.sps[3]);
        byteBuffer.put((byte) ((-65025 & 255) | (1)));
        byteBuffer.put((byte) -31);
        // Big-endian 16-bit length, ByteBuffer's default order.
        byteBuffer.putShort((short) this.sps.length);
        byteBuffer.put(this.sps);
        byteBuffer.put((byte) 1);
        byteBuffer.putShort((short) this.pps.length);
        byteBuffer.put(this.pps);
    }
}
