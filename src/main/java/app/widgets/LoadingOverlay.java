package app.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;

/**
 * Overlay over a video screen while the video is cached, compressed and uploaded: a message, a
 * progress bar that runs until the first setProgress, and a row of hide/cancel buttons
 * (layoutButton, btnHide, btnCancel) that the screen wires and shows itself. It takes the touches
 * of the screen under it.
 */
public final class LoadingOverlay {
    public final CoordinatorLayout container;
    public View view;

    private LoadingOverlay(CoordinatorLayout container) {
        this.container = container;
        if (container == null) {
            return;
        }
        this.view = LayoutInflater.from(container.getContext()).inflate(R.layout.loading_overlay, container, false);
        this.view.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.view.setClickable(true);
        container.addView(this.view);
    }

    public final void setMessage(int resId) {
        if (this.view != null) {
            ((TextView) this.view.findViewById(R.id.tvMessage)).setText(resId);
        }
    }

    /** A percentage from 0 to 100. */
    public final void setProgress(int percent) {
        if (this.view != null) {
            ProgressBar progressBar = (ProgressBar) this.view.findViewById(R.id.prgLoading);
            progressBar.setIndeterminate(false);
            progressBar.setProgress(percent);
        }
    }

    public final void hide() {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    public final void dismiss() {
        if (this.view != null && this.container != null) {
            this.container.removeView(this.view);
        }
        this.view = null;
    }

    public static final class Factory {
        public static LoadingOverlay create(CoordinatorLayout container) {
            return new LoadingOverlay(container);
        }
    }
}
