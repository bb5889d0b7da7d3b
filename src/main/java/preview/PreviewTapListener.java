package preview;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Holds the fragment it was built for and declares no methods of its own.
 */
public final class PreviewTapListener implements ImageViewTouch.c_2 {
    public final PreviewFragment fragment;

    public PreviewTapListener(final PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
