/*
 * Keeps the profile content beside the drawer instead of under it: as the drawer slides, the
 * fragment container shifts by the opened width and no dimming is drawn.
 */
package app.listeners4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;

public final class ProfileDrawerListener extends ActionBarDrawerToggle {
    public final ProfileActivity activity;

    public ProfileDrawerListener(final ProfileActivity activity, final View view) {
        super(activity, (DrawerLayout)view, 0, 0);
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(final View drawerView, final float slideOffset) {
        // The offset is minus slideOffset times the drawer width, so a 300-pixel drawer that is
        // half open moves the content 150 pixels left. The drawer is then brought to the front,
        // and the scrim colour is set to 0, which is fully transparent.
        super.onDrawerSlide(drawerView, slideOffset);
        ((FrameLayout)this.activity.findCachedViewById(R.id.layoutFragment)).setTranslationX(-slideOffset * drawerView.getWidth());
        ((DrawerLayout)this.activity.findCachedViewById(R.id.drawer)).bringChildToFront(drawerView);
        ((DrawerLayout)this.activity.findCachedViewById(R.id.drawer)).requestLayout();
        ((DrawerLayout)this.activity.findCachedViewById(R.id.drawer)).setScrimColor(0);
    }
}
