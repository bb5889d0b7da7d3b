/*
 * Animates a view's height by setting its layout height on each animation frame, interpolating
 * linearly between a start and an end value and asking for a new layout so the change is drawn.
 */
package animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public final class ResizeAnimation extends Animation {
    public View view;
    public int fromHeight;
    public int toHeight;

    public ResizeAnimation(RelativeLayout relativeLayout, int fromHeight, int toHeight) {
        view = relativeLayout;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    // Interpolates the view's height from fromHeight to toHeight.
    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int height = view.getHeight();
        int i = toHeight;
        // Once the view's current height already equals toHeight, the frame changes nothing and no
        // further layout pass is requested.
        if (height != i) {
            int i2 = fromHeight;
            // With fromHeight 100, toHeight 300 and f 0.5, the height becomes (int)(100 + 200 *
            // 0.5) = 200; the cast truncates any fraction.
            view.getLayoutParams().height = (int) (((float) i2) + (((float) (i - i2)) * f));
            view.requestLayout();
        }
    }

    @Override
    public final void initialize(int i, int i2, int i3, int i4) {
        super.initialize(i, i2, i3, i4);
    }

    @Override
    public final boolean willChangeBounds() {
        // Returning true tells the animation framework that this animation changes the view's
        // bounds.
        return true;
    }
}
