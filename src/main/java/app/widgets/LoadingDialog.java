package app.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;

/**
 * Loading overlay shown over a screen's CoordinatorLayout while a request runs. It covers the whole
 * container and takes the touches, so the screen under it waits for the answer; a cancelable one
 * goes away on a tap instead. With no container (a view not laid out yet) nothing is shown.
 */
public final class LoadingDialog {
    public CoordinatorLayout container;
    public View view;
    public boolean cancelable;

    /** Adds the overlay on first use and makes it visible again after hide(). */
    public final void show() {
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
            return;
        }
        if (this.container == null) {
            return;
        }
        this.view = LayoutInflater.from(this.container.getContext()).inflate(R.layout.loading, this.container, false);
        this.view.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.view.setClickable(true);
        if (this.cancelable) {
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
        this.container.addView(this.view);
    }

    /** Keeps the overlay in the container, invisible, for a later show(). */
    public final void hide() {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    /** Takes the overlay out of the container; a later show() adds a new one. */
    public final void dismiss() {
        if (this.view != null && this.container != null) {
            this.container.removeView(this.view);
        }
        this.view = null;
    }

    public static final class Factory {
        /** Creates the overlay and shows it at once. */
        public static LoadingDialog create(CoordinatorLayout container, boolean cancelable) {
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.container = container;
            loadingDialog.cancelable = cancelable;
            loadingDialog.show();
            return loadingDialog;
        }

        public static LoadingDialog show(CoordinatorLayout container, boolean cancelable) {
            return create(container, cancelable);
        }
    }
}
