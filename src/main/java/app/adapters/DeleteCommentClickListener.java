/*
 * First step of deleting a comment. A tap on the remove icon opens a confirmation dialog instead
 * of deleting at once. The delete request itself is sent only by the dialog's confirm action, a
 * ConfirmDeleteCommentClickListener built from the same four values.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import app.listeners.ThemedActivity;
import app.widgets.MessageDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteCommentClickListener implements View.OnClickListener {
    public final ThemedActivity activity;
    public final ImageView imgRemove;
    public final Comment item;
    public final CommentAdapter owner;

    public DeleteCommentClickListener(ImageView imgRemove, Comment item, ThemedActivity activity, CommentAdapter owner) {
        this.activity = activity;
        this.imgRemove = imgRemove;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final ThemedActivity $activity = activity;
        final ImageView $imgRemove = imgRemove;
        final Comment $item = item;
        final CommentAdapter this$0 = owner;
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($imgRemove, "$imgRemove");
        Intrinsics.checkNotNullParameter($item, "$item");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The confirm listener is created here but does nothing until the dialog calls it. Title
        // and text come from string resources.
        MessageDialog.showWithDefaults(new MessageDialog($activity), R.string.dialog_delete_comment_title, R.string.dialog_delete_comment_text, new ConfirmDeleteCommentClickListener($imgRemove, $item, $activity, this$0), null, 24);
    }
}
