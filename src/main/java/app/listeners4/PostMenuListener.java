/*
 * Opens a popup menu with remove, edit and promote for one post, anchored at the clicked view, and
 * hands the choice to PostMenuItemListener.
 */
package app.listeners4;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

public final class PostMenuListener implements View.OnClickListener {
    public final UserDetailsActivity activity;
    public final Post post;
    public final View view;

    @Override
    public final void onClick(final View view) {
        final UserDetailsActivity activity = this.activity;
        final Post post = this.post;
        // The view parameter and the view field differ: the clicked view anchors the popup, while
        // the stored post view is what the item listener receives.
        final View postView = this.view;
        final PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenu().add(1, 1, 1, R.string.remove);
        popupMenu.getMenu().add(1, 2, 1, R.string.edit);
        popupMenu.getMenu().add(1, 3, 1, R.string.promote);
        popupMenu.setOnMenuItemClickListener(new PostMenuItemListener(activity, post, postView));
        popupMenu.show();
    }
    
    public PostMenuListener(final UserDetailsActivity activity, final Post post, final View view) {
        this.activity = activity;
        this.post = post;
        this.view = view;
    }
}
