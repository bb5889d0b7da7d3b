/*
 * Expands a comment's replies inline. Each reply is inflated from the comment row layout, bound
 * through the view holder's bindComment with its last argument true, and appended to the replies
 * layout in list order. The see-replies link is then hidden. Because the link disappears after one
 * tap, the replies are added only once for that row.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.listeners.ThemedActivity;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import kotlin.jvm.internal.Intrinsics;

public final class ShowRepliesClickListener implements View.OnClickListener {
    public final Comment item;
    public final ThemedActivity activity;
    public final LinearLayout layoutReplies;
    public final CommentAdapter.CommentViewHolder owner;
    public final boolean isReply;
    public final int position;
    public final LinearLayout layoutSeeReplies;

    public ShowRepliesClickListener(Comment item, ThemedActivity activity, LinearLayout layoutReplies, CommentAdapter.CommentViewHolder owner, boolean isReply, int position, LinearLayout layoutSeeReplies) {
        this.item = item;
        this.activity = activity;
        this.layoutReplies = layoutReplies;
        this.owner = owner;
        this.isReply = isReply;
        this.position = position;
        this.layoutSeeReplies = layoutSeeReplies;
    }

    @Override
    public void onClick(View v) {
        final Comment $item = item;
        final ThemedActivity $activity = activity;
        final ViewGroup $layoutReplies = layoutReplies;
        final CommentAdapter.CommentViewHolder this$0 = owner;
        final boolean $isReply = isReply;
        final int $position = position;
        final View $layoutSeeReplies = layoutSeeReplies;
        Intrinsics.checkNotNullParameter($item, "$item");
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($layoutReplies, "$layoutReplies");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($layoutSeeReplies, "$layoutSeeReplies");
        // A null replies list fails here with an exception. An empty list adds nothing but still
        // hides the link.
        Intrinsics.checkNotNull($item.getReplies());
        int size = $item.getReplies().size();
        for (int i = 0; i < size; i++) {
            final Object obj = $item.getReplies().get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "item.replies[i]");
            Comment comment = (Comment) obj;
            // Inflating with the parent but without attaching gives the view the parent's layout
            // params; addView below attaches it.
            final View cv = $activity.getLayoutInflater().inflate(R.layout.adapter_comment, $layoutReplies, false);
            Intrinsics.checkNotNullExpressionValue(cv, "cv");
            // isReply and position are those of the comment being expanded, so every reply is
            // bound with the same values.
            this$0.bindComment($activity, cv, comment, $isReply, $position, true);
            $layoutReplies.addView(cv);
        }
        $layoutSeeReplies.setVisibility(View.GONE);
    }
}
