package app.listeners3;

import android.content.Intent;

import cn.jzvd.JzvdStd;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;

/**
 * Handles a picked-video result. activity must be an AddVideoFromPhoneActivity.
 */
public final class VideoPickResultHandler implements androidx.activity.result.b_2, MessagesListAdapter.b_2 {

    public final Object activity;


    @Override
    public final void a(Object obj) {
        AddVideoFromPhoneActivity this$0 = (AddVideoFromPhoneActivity) activity;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int defaultCode = AddVideoFromPhoneActivity.defaultCode;
        nd.d_2.e(this$0, "this$0");
        nd.d_2.e(result, "result");
        // -1 is Activity.RESULT_OK; any other result leaves the current video unchanged.
        if (result.d == -1) {
            Intent intent = result.e;
            String stringExtra = intent != null ? intent.getStringExtra("finalVideo") : null;
            // The path comes from the "finalVideo" extra and is used both for upload and for the
            // player.
            this$0.videoFile = new File(stringExtra);
            ((JzvdStd) this$0.findCachedViewById(R.id.player)).y(stringExtra);
        }
    }

    public VideoPickResultHandler(Object obj) {
        this.activity = obj;
    }
}
