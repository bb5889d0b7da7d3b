package app.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;

/**
 * Picture and message shown in a list screen's container when the list has nothing to show. It is
 * added visible; show() and hide() switch it as pages come in. With no container nothing is added.
 */
public final class EmptyStateView {
    public final ViewGroup container;
    public final View view;

    private EmptyStateView(ViewGroup container) {
        this.container = container;
        if (container == null) {
            this.view = null;
            return;
        }
        this.view = LayoutInflater.from(container.getContext()).inflate(R.layout.empty_state, container, false);
        // Inside a LinearLayout (a list's own column) it takes only its height; elsewhere it fills
        // the container and centres its content.
        int height = container instanceof LinearLayout ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        container.addView(this.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public final void setIcon(int resId) {
        if (this.view != null) {
            ((ImageView) this.view.findViewById(R.id.imgEmpty)).setImageResource(resId);
        }
    }

    public final void setMessage(String message) {
        if (this.view != null) {
            ((TextView) this.view.findViewById(R.id.tvEmpty)).setText(message);
        }
    }

    public final void show() {
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    public final void hide() {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    public static final class Factory {
        public static EmptyStateView create(ViewGroup container) {
            return new EmptyStateView(container);
        }
    }
}
