/*
 * Opens a reply box under a comment when its reply button is tapped. The view holder's position
 * field records the id of the comment whose box was last opened, so tapping the same comment again
 * adds nothing. Otherwise a box is inflated from the add-comment layout and appended to the
 * replies layout. It is prefilled with "@", the author's username and a space, focused, and wired
 * to a SendCommentClickListener.
 */
package app.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.listeners.ThemedActivity;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.User;
import kotlin.jvm.internal.Intrinsics;

public final class ShowReplyBoxClickListener implements View.OnClickListener {
    public final CommentAdapter.CommentViewHolder owner;
    public final Comment item;
    public final ThemedActivity activity;
    public final LinearLayout layoutReplies;
    public final boolean isReplyBox;
    public final int position;
    public final boolean isReply;
    public final LinearLayout layoutMain;

    public ShowReplyBoxClickListener(CommentAdapter.CommentViewHolder owner, Comment item, ThemedActivity activity, LinearLayout layoutReplies, boolean isReplyBox, int position, boolean isReply, LinearLayout layoutMain) {
        this.owner = owner;
        this.item = item;
        this.activity = activity;
        this.layoutReplies = layoutReplies;
        this.isReplyBox = isReplyBox;
        this.position = position;
        this.isReply = isReply;
        this.layoutMain = layoutMain;
    }

    @Override
    public void onClick(View v) {
        final CommentAdapter.CommentViewHolder this$0 = owner;
        final Comment $item = item;
        final ThemedActivity $activity = activity;
        final LinearLayout $layoutReplies = layoutReplies;
        final boolean $isReplyBox = isReplyBox;
        final int $position = position;
        final boolean $isReply = isReply;
        final LinearLayout $layoutMain = layoutMain;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($item, "$item");
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($layoutReplies, "$layoutReplies");
        Intrinsics.checkNotNullParameter($layoutMain, "$layoutMain");
        // Here the holder's position field holds a comment id, not a list position; it is compared
        // with the item's id.
        final int $position2 = this$0.position;
        Integer id = $item.getId();
        // Example: if the holder's value is 7 and this comment's id is 7, nothing happens; with id
        // 9 a box is added and the value becomes 9. A null id always adds a box and leaves the
        // value unchanged.
        if (id == null || $position2 != id) {
            Number id2 = $item.getId();
            if (id2 != null) {
                id2.intValue();
                this$0.position = $item.getId();
            }
            // Inflating without attaching returns the new box itself, so the lookups
            // below search only that box.
            final View view = $activity.getLayoutInflater().inflate(R.layout.adapter_add_comment, $layoutReplies, false);
            // Each opening appends a new box; boxes added earlier to layoutReplies stay in place.
            $layoutReplies.addView(view);
            // The send listener below receives isReplyBox as its isReply and this listener's
            // isReply as its notifyOnDone, so isReplyBox decides whether the comment is posted
            // against the item's target id.
            final User user = $item.getUser();
            ((EditText) view.findViewById(R.id.edtComment)).setText("@" + (user != null ? user.getUsername() : null) + ' ');
            ((EditText) view.findViewById(R.id.edtComment)).requestFocus();
            ((ImageView) view.findViewById(R.id.btnSendComment)).setOnClickListener(new SendCommentClickListener($position, view, $layoutReplies, $layoutMain, $item, $activity, this$0, $isReplyBox, $isReply));
        }
    }
}
