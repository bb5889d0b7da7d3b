/*
 * Opens the profile screen for a comment's author when tapped, in the same way as
 * OpenCommentAuthorClickListener. The author's id is passed as the "userId" extra, and is null
 * when the comment has no user, and the screen starts from the stored activity.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.listeners.ThemedActivity;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OpenCommentAuthorClickListenerAlt implements View.OnClickListener {
    public final CommentAdapter.CommentViewHolder owner;
    public final ThemedActivity activity;
    public final Comment item;

    public OpenCommentAuthorClickListenerAlt(CommentAdapter.CommentViewHolder owner, ThemedActivity activity, Comment item) {
        this.owner = owner;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final CommentAdapter.CommentViewHolder this$0 = owner;
        final ThemedActivity $activity = activity;
        final Comment $item = item;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($item, "$item");
        // The user is taken from the comment when the click happens, not when the listener is
        // built.
        final User $user = $item.getUser();
        final Intent intent = new Intent($activity, UserDetailsActivity.class);
        // A missing user yields a null id instead of throwing.
        intent.putExtra("userId", $user != null ? $user.getId() : null);
        $activity.startActivity(intent);
    }
}
