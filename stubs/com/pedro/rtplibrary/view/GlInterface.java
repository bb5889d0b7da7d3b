// Stand-in for com.pedro.rtplibrary.view.GlInterface (rtmp-rtsp-stream-client, not served here): the
// OpenGL surface of a stream; nothing is rendered here.
package com.pedro.rtplibrary.view;

public interface GlInterface {
    void setForceRender(boolean forceRender);
}
