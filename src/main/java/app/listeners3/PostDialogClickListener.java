/*
 * Opens the details of the newly created post when the upload success dialog is confirmed, then
 * closes the upload screen.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.content.Intent;

import ir.welrovik.app.android.boster.play.models.responses.AddPostResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromYoutubeActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PostDialogClickListener implements DialogInterface.OnClickListener {
    public final AddVideoFromYoutubeActivity activity;
    /**
     * May be null; the click then still opens the details screen, but without a post id.
     */
    public final AddPostResponse response;

    public PostDialogClickListener(AddVideoFromYoutubeActivity addVideoFromYoutubeActivity, AddPostResponse addPostResponse) {
        this.activity = addVideoFromYoutubeActivity;
        this.response = addPostResponse;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddVideoFromYoutubeActivity addVideoFromYoutubeActivity = this.activity;
        AddPostResponse addPostResponse = this.response;
        Intrinsics.checkNotNullParameter(addVideoFromYoutubeActivity, "this$0");
        Intent intent = new Intent(addVideoFromYoutubeActivity, PostDetailsActivity.class);
        // The id is null when the response or its post is missing.
        intent.putExtra("postId", (addPostResponse == null || addPostResponse.getPost() == null) ? null : addPostResponse.getPost().getId());
        addVideoFromYoutubeActivity.startActivity(intent);
        // Finishing removes the upload form, so going back from the details screen skips it.
        addVideoFromYoutubeActivity.finish();
    }
}
