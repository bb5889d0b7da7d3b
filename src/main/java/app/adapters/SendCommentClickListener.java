/*
 * Sends the text typed in an inline comment box to the server. On click it reads the box's edit
 * text, picks the id the comment is attached to, disables the edit text and send button, and
 * enqueues an addComment request. Everything the listener was built with goes on to
 * AddCommentCallback, which receives the answer. The view field must be the box that holds
 * edtComment and btnSendComment, because both are found through it.
 */
package app.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.BosterApi;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import kotlin.jvm.internal.Intrinsics;

public final class SendCommentClickListener implements View.OnClickListener {
    public final View view;
    /**
     * Chooses which id the new comment is posted against: the item's target id when true, the
     * item's own id when false.
     */
    public final boolean isReply;
    public final Comment item;
    public final int position;
    public final ThemedActivity activity;
    public final LinearLayout layoutReplies;
    public final CommentAdapter.CommentViewHolder owner;
    /**
     * Only forwarded to AddCommentCallback; this class never reads it.
     */
    public final boolean notifyOnDone;
    public final LinearLayout layoutMain;

    public SendCommentClickListener(int position, View view, LinearLayout layoutReplies, LinearLayout layoutMain, Comment item, ThemedActivity activity, CommentAdapter.CommentViewHolder owner, boolean isReply, boolean notifyOnDone) {
        this.view = view;
        this.isReply = isReply;
        this.item = item;
        this.position = position;
        this.activity = activity;
        this.layoutReplies = layoutReplies;
        this.owner = owner;
        this.notifyOnDone = notifyOnDone;
        this.layoutMain = layoutMain;

    }

    @Override
    public void onClick(View v) {
        final View $view = view;
        final boolean $isReply = isReply;
        final Comment $item = item;
        final int $position = position;
        final ThemedActivity $activity = activity;
        final LinearLayout $layoutReplies = layoutReplies;
        final CommentAdapter.CommentViewHolder owner = SendCommentClickListener.this.owner;
        final boolean $notifyOnDone = notifyOnDone;
        final LinearLayout $layoutMain = layoutMain;
        Intrinsics.checkNotNullParameter($item, "$item");
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($layoutReplies, "$layoutReplies");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter($layoutMain, "$layoutMain");
        String obj = ((EditText) $view.findViewById(R.id.edtComment)).getText().toString();
        // Example: for an item with id 12 and target id 5, a reply box posts against 5 and any
        // other box posts against 12.
        Integer id = $isReply ? $item.getTargetId() : $item.getId();
        ((EditText) $view.findViewById(R.id.edtComment)).setEnabled(false);
        ((ImageView) $view.findViewById(R.id.btnSendComment)).setEnabled(false);
        // The edit text and button were just disabled, so another tap can't resend while this
        // request is pending; nothing in this class enables them again.
        BosterApi api = ApiClient.getInstance().getService();
        // The position goes with the request, and the callback also gets the view, both layouts,
        // the holder and both flags.
        api.addComment("comment", id, obj, $position).enqueue(
                new AddCommentCallback($view, $activity, $layoutReplies, owner, $notifyOnDone, $position, $isReply, $layoutMain));
    }
}
