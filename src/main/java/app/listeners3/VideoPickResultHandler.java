package app.listeners3;

import android.content.Intent;

import cn.jzvd.JzvdStd;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Handles a picked-video result. activity must be an AddVideoFromPhoneActivity.
 */
public final class VideoPickResultHandler implements ActivityResultCallback, MessagesListAdapter.OnMessageClickListener {

    public final Object activity;


    @Override
    public final void onActivityResult(Object obj) {
        AddVideoFromPhoneActivity this$0 = (AddVideoFromPhoneActivity) activity;
        ActivityResult result = (ActivityResult) obj;
        int defaultCode = AddVideoFromPhoneActivity.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK; any other result leaves the current video unchanged.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            String stringExtra = intent != null ? intent.getStringExtra("finalVideo") : null;
            // The path comes from the "finalVideo" extra and is used both for upload and for the
            // player.
            this$0.videoFile = new File(stringExtra);
            ((JzvdStd) this$0.findCachedViewById(R.id.player)).setUp(stringExtra, "");
        }
    }

    @Override
    public final void onMessageClick(com.stfalcon.chatkit.commons.models.IMessage message) {
        onActivityResult(message);
    }

    public VideoPickResultHandler(Object obj) {
        this.activity = obj;
    }
}
