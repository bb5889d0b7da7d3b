/*
 * Runs when the user confirms deleting a comment. It disables the comment's remove icon and
 * enqueues a delete request for the comment's id. The same icon, comment, activity and comment
 * adapter are handed to CommentDeleteCallback, which receives the server's answer.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.BosterApi;
import ir.welrovik.app.android.boster.play.models.Comment;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDeleteCommentClickListener implements View.OnClickListener {
    public final ImageView imgRemove;
    public final Comment item;
    public final ThemedActivity activity;
    public final CommentAdapter owner;

    public ConfirmDeleteCommentClickListener(ImageView imgRemove, Comment item, ThemedActivity activity, CommentAdapter owner) {
        this.imgRemove = imgRemove;
        this.item = item;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final ImageView $imgRemove = imgRemove;
        final Comment $item = item;
        final ThemedActivity $activity = activity;
        final CommentAdapter this$0 = owner;
        // Each captured value is checked up front, so a null fails here with an exception rather
        // than later inside the callback.
        Intrinsics.checkNotNullParameter($imgRemove, "$imgRemove");
        Intrinsics.checkNotNullParameter($item, "$item");
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The icon is disabled before enqueueing, so a second tap can't send another delete while
        // the first is pending.
        $imgRemove.setEnabled(false);
        BosterApi api = ApiClient.getInstance().getService();
        api.deleteComment($item.getId()).enqueue(new CommentDeleteCallback($imgRemove, $item, $activity, this$0));
    }
}
