/*
 * One click handler serves two unrelated targets, chosen by the kind given to the constructor.
 * Kind 0 treats target as a ProfileActivity and item as a User, and opens the profile editor with
 * that user's id. Any other kind treats target as a post view holder and item as a Post, and sends
 * a delete request for it. The casts in onClick depend on the caller pairing each kind with
 * matching objects; a mismatch throws ClassCastException when the view is clicked.
 */
package app.listeners4;

import android.content.Intent;
import android.view.View;

import app.adapters.DeletePostCallback;
import app.adapters.PostAdapter;
import app.network.ApiClient;
import app.network.BosterApi;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.user.EditProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; it is the first constructor argument.
     */
    public final int kind;
    public final Object target;
    public final Object item;

    @Override
    public final void onClick(View view) {
        // kind 0 opens the profile editor, any other kind deletes a post
        switch (kind) {
            case 0:
                ProfileActivity profileActivity = (ProfileActivity) target;
                User user = (User) item;
                int i = ProfileActivity.DEFAULT_INT;
                // Throws NullPointerException if the listener was built with a null target.
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                Intent intent = new Intent(profileActivity, EditProfileActivity.class);
                // With a null user the "userId" extra is null rather than an id.
                Integer id = user != null ? user.getId() : null;
                intent.putExtra("userId", id);
                profileActivity.startActivity(intent);
                break;
            default:
                PostAdapter.PostViewHolder holder = (PostAdapter.PostViewHolder) this.target;
                Post post = (Post) this.item;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Integer postId;
                postId = (post != null) ? post.getId() : null;
                // Disables the more-options button while the delete request is pending, so the
                // same post is not sent twice; the holder goes to DeletePostCallback with the
                // adapter and post.
                holder.imgMore.setEnabled(false);
                BosterApi bosterApi = ApiClient.getInstance().getService();
                // enqueue runs the request off the calling thread, and the result arrives in
                // DeletePostCallback.
                bosterApi.deletePost(postId).enqueue(new DeletePostCallback(holder.adapter, post, holder));
                break;
        }

    }

    /**
     * Argument order is kind, target, item.
     */
    public ClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }
}
