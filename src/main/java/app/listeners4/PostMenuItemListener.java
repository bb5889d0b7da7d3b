/*
 * Carries out the choice made in a post's popup menu: promote, edit or delete, matched by the item
 * ids 3, 2 and 1 that PostMenuListener assigns.
 */
package app.listeners4;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.EditPostActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

public final class PostMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final UserDetailsActivity activity;
    public final Post post;
    public final View view;

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        final UserDetailsActivity activity = this.activity;
        final Post post = this.post;
        final View view = this.view;
        switch (item.getItemId()) {
            case 3: {
                final Intent intent = new Intent(activity, AddPromotionActivity.class);
                // The promotion screen gets the post id as a String along with the title and
                // duration, while the edit screen below gets it as an Integer; each receiver must
                // read the type it is sent.
                intent.putExtra("postId", String.valueOf(post.getId()));
                intent.putExtra("postTitle", post.getTitle());
                intent.putExtra("postDuration", post.getDuration());
                activity.startActivity(intent);
                break;
            }
            case 2: {
                final Integer postId = post.getId();
                final Intent intent = new Intent(activity, EditPostActivity.class);
                intent.putExtra("postId", postId);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                final Integer postId = post.getId();
                // Deletion doesn't happen here. A confirmation dialog takes a ClanFragment built
                // from the activity, the post id and the post's view as its positive action.
                MessageDialog.showWithDefaults(new MessageDialog(activity), R.string.delete_post_title, R.string.delete_post_alert, new ClanFragment(activity, postId, view), null, 24);
                break;
            }
        }
        // Returning true marks every menu click as handled, including any item id not listed
        // above.
        return true;
    }
    
    public PostMenuItemListener(final UserDetailsActivity activity, final Post post, final View view) {
        this.activity = activity;
        this.post = post;
        this.view = view;
    }
}
