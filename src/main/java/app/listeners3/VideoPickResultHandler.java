/*
 * Serves two roles depending on the object it wraps. As an activity-result callback for
 * AddVideoFromPhoneActivity, it takes the path returned under "finalVideo" on a result code of -1
 * (RESULT_OK). It stores that path in videoFile, which VideoCompressTask reads later, and loads
 * the same path into the player. Any other result code leaves the activity unchanged. As a chat
 * message click listener, the wrapped object is a ChatFragment.
 */
package app.listeners3;

import android.content.Intent;

import cn.jzvd.JzvdStd;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import app.chat.ChatMessage;
import app.ui2.ChatFragment;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.FullScreenImageActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class VideoPickResultHandler implements ActivityResultCallback, MessagesListAdapter.OnMessageClickListener<ChatMessage> {

    /**
     * AddVideoFromPhoneActivity when used as a result callback, ChatFragment when used as a
     * message click listener.
     */
    public final Object activity;


    @Override
    public final void onActivityResult(Object obj) {
        AddVideoFromPhoneActivity this$0 = (AddVideoFromPhoneActivity) activity;
        ActivityResult result = (ActivityResult) obj;
        int defaultCode = AddVideoFromPhoneActivity.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            String stringExtra = intent != null ? intent.getStringExtra("finalVideo") : null;
            // The extra must be present: with no data or no "finalVideo" extra, stringExtra is
            // null and new File(null) throws NullPointerException.
            this$0.videoFile = new File(stringExtra);
            ((JzvdStd) this$0.findCachedViewById(R.id.player)).setUp(stringExtra, "");
        }
    }

    /**
     * A tapped chat message (activity is then a ChatFragment): an image message opens in
     * FullScreenImageActivity; other messages do nothing.
     */
    @Override
    public final void onMessageClick(ChatMessage message) {
        ChatFragment chatFragment = (ChatFragment) activity;
        if (message.getImageUrl() != null) {
            Intent intent = new Intent(chatFragment.requireContext(), FullScreenImageActivity.class);
            intent.putExtra("image", message.getImageUrl());
            chatFragment.startActivity(intent);
        }
    }

    public VideoPickResultHandler(Object obj) {
        this.activity = obj;
    }
}
