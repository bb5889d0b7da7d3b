package app.widgets;

/**
 * Holds the listener type through which a video view asks its screen to enter or leave
 * fullscreen.
 */
public final class FullscreenDialog {
    private FullscreenDialog() {
    }

    public interface OnFullscreenListener {
        void setFullscreen(boolean on);
    }
}
