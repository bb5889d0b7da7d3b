/*
 * Handles choices from a post's popup menu. Promote and edit start their screens from the
 * adapter's context with the post's details as intent extras. Delete opens a confirmation dialog
 * whose action is a ClickListener built with kind 1, the row's view holder and the post. Every
 * branch, and any other id, returns true, so each click counts as consumed.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import app.listeners4.ClickListener;
import app.widgets.MessageDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.EditPostActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PostMenuItemClickListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final PostAdapter adapter;
    public final Post post;
    public final PostAdapter.PostViewHolder listener;

    public PostMenuItemClickListener(PostAdapter adapter, Post post, PostAdapter.PostViewHolder listener) {
        this.adapter = adapter;
        this.post = post;
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final PostAdapter this$0 = adapter;
        final Post $post = post;
        final PostAdapter.PostViewHolder this$1 = listener;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        Intrinsics.checkNotNullParameter(item, "item2");
        // Menu item ids: 1 delete, 2 edit, 3 promote
        switch (item.getItemId()) {
            case 3: {
                final Intent intent = new Intent(this$0.getContext(), AddPromotionActivity.class);
                // The promotion screen gets the id as a String, while the edit screen below gets
                // it unchanged; each screen must read the matching type.
                intent.putExtra("postId", String.valueOf($post != null ? $post.getId() : null));
                intent.putExtra("postTitle", $post != null ? $post.getTitle() : null);
                // A null post yields null for each of these extras instead of an exception.
                intent.putExtra("postDuration", $post != null ? $post.getDuration() : null);
                this$0.getContext().startActivity(intent);
                return true;
            }
            case 2: {
                final Intent intent = new Intent(this$0.getContext(), EditPostActivity.class);
                intent.putExtra("postId", $post != null ? $post.getId() : null);
                this$0.getContext().startActivity(intent);
                return true;
            }
            case 1: {
                final Context context = this$0.getContext();
                // The context must be non-null here; the check throws before the dialog is built.
                Intrinsics.checkNotNullExpressionValue(context, "context");
                final MessageDialog messageDialog = new MessageDialog(context);
                final int titleRes = R.string.delete_post_title;
                final int messageRes = R.string.delete_post_alert;
                // The delete is left to this listener, which the dialog receives as its action.
                final ClickListener clickListener = new ClickListener(1, this$1, $post);
                MessageDialog.showWithDefaults(messageDialog, titleRes, messageRes, clickListener, null, 24);
                return true;
            }
        }
        // Ids other than 1, 2 and 3 still report the click as handled.
        return true;
    }
}
