/*
 * Dialog button handler that takes an add-post response and opens PostDetailsActivity for the
 * created post's id. It then finishes AddVideoFromPhoneActivity, which removes that screen from
 * the back stack behind the details screen.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.content.Intent;

import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.responses.AddPostResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPostDialogListener implements DialogInterface.OnClickListener
{
    public final AddVideoFromPhoneActivity activity;

    public final AddPostResponse response;

    public ShowPostDialogListener(AddVideoFromPhoneActivity activity, AddPostResponse response)
    {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        final AddVideoFromPhoneActivity p = activity;
        final AddPostResponse re = response;
        int n = AddVideoFromPhoneActivity.INITIAL_ZERO;
        Intrinsics.checkNotNullParameter(p, "this$0");
        Intent nextIntent = new Intent(p, PostDetailsActivity.class);
        Post post;
        // If the response or its post is null, the "postId" extra is put with a null value, and
        // the details screen receives no usable id.
        nextIntent.putExtra("postId", re != null && (post = re.getPost()) != null ? post.getId() : null);
        p.startActivity(nextIntent);
        // finish runs after startActivity, so the new screen is already launching when this one
        // closes.
        p.finish();
    }
}
