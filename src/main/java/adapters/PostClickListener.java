/*
 * Handles a tap on a post by starting PostDetailsActivity with the post's id under the "postId"
 * extra. It uses the context captured when the row was bound. The adapter reference is stored but
 * never read.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

public final class PostClickListener implements View.OnClickListener {
    public final PostsAdapter adapter;
    public final android.content.Context context;
    public final Post post;

    public PostClickListener(PostsAdapter adapter, android.content.Context context, Post post) {

        this.adapter = adapter;
        this.context = context;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        Integer id = post.getId();
        Intent intent = new Intent(context, PostDetailsActivity.class);
        // For a boxed Integer, overload resolution picks putExtra(String, Serializable), so
        // nothing is unboxed here and a null id does not throw at this line.
        intent.putExtra("postId", id);
        context.startActivity(intent);
    }
}
