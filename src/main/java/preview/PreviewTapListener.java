/*
 * Single-tap handler for the zoomable preview image. onSingleTapConfirmed is empty, so a tap does
 * nothing here, and the stored fragment is never read.
 */
package preview;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class PreviewTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    public final PreviewFragment fragment;

    public PreviewTapListener(final PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleTapConfirmed() {
    }
}
