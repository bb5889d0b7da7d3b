/*
 * Shows the given toolbar button only while the first tab is selected and hides it on every other
 * tab. Reselect and unselect events change nothing.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.widgets.ToolbarImageButton;

public final class TabVisibilityListener implements TabLayout.OnTabSelectedListener {
    public final ToolbarImageButton button;

    public TabVisibilityListener(final ToolbarImageButton button) {
        this.button = button;
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab1) {
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab1) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the toolbar.
        button.setVisibility(tab1.getPosition() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab1) {
    }
}
