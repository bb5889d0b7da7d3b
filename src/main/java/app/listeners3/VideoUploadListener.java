/*
 * Receives progress and results of a background video upload for AddVideoFromPhoneActivity.
 * Progress updates drive the activity's progressView, completion dismisses it, and errors hand the
 * activity to onUploadFailed. On success, the server's JSON body decides the outcome: "success"
 * shows a dialog that closes the activity, "error_message" passes the server's message to the
 * activity's error handling, and anything else, including JSON that does not parse, counts as a
 * failed upload.
 */
package app.listeners3;

import android.content.Context;
import android.util.Log;

import app.widgets.LoadingOverlay;

import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import kotlin.text.Charsets;
import net.gotev.uploadservice.data.UploadInfo;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoUploadListener implements RequestObserverDelegate {
    public final AddVideoFromPhoneActivity activity;

    public VideoUploadListener(AddVideoFromPhoneActivity addVideoFromPhoneActivity) {
        this.activity = addVideoFromPhoneActivity;
    }

    @Override
    public final void onCompleted(Context context, UploadInfo uploadInfo) {
        String message = "onCompleted: " + uploadInfo.getProgressPercent();
        if (message != null) {
            Log.i("AppLog", message);
        }
        LoadingOverlay uploadDialog = this.activity.progressView;
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    @Override
    public final void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse httpResponse) {
        // The body is decoded with Charsets.UTF_8 twice: once to log it and once to parse it as
        // JSON.
        byte[] body = httpResponse.getBody();
        Charset charset = Charsets.UTF_8;
        String message = "serverResponse: " + new String(body, charset);
        if (message != null) {
            Log.i("AppLog", message);
        }
        try {
            byte[] responseBody = httpResponse.getBody();
            String json = new String(responseBody, charset);
            // The JSONObject constructor and getString throw JSONException for a body that is not
            // a JSON object or that lacks "result"; the catch below then reports a failed upload.
            JSONObject object = new JSONObject(json);
            if ("success".equals(object.getString("result"))) {
                AddVideoFromPhoneActivity uploadActivity = this.activity;
                int i = AddVideoFromPhoneActivity.DEFAULT_INT;
                // No dialog is shown for an activity that is already finishing. The dialog cannot
                // be cancelled, so its close button, whose listener receives the activity, is the
                // only way out.
                if (!uploadActivity.isFinishing()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(uploadActivity);
                    builder.setTitle(R.string.alert_video_uploaded);
                    builder.setMessage(R.string.video_uploaded_message);
                    builder.setCancelable(false);
                    builder.setNegativeButton(R.string._close, new FinishActivityListener(uploadActivity)).show();
                }
            } else if ("error_message".equals(object.getString("result"))) {
                // result always equals "error_message" here; a missing "message" key throws and is
                // handled as a failed upload.
                String result = object.getString("result");
                String errorMessage = object.getString("message");
                EnhancedResponse response = new EnhancedResponse(result, errorMessage, null, null);
                this.activity.handleErrorResponse(response);
            } else {
                AddVideoFromPhoneActivity.onUploadFailed(this.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AddVideoFromPhoneActivity.onUploadFailed(this.activity);
        }
    }

    @Override
    public final void onProgress(Context context, UploadInfo uploadInfo) {
        String message = "progress: " + uploadInfo.getProgressPercent();
        if (message != null) {
            Log.i("AppLog", message);
        }
        LoadingOverlay uploadDialog = this.activity.progressView;
        if (uploadDialog != null) {
            uploadDialog.setProgress(uploadInfo.getProgressPercent());
        }
    }

    @Override
    public final void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
        AddVideoFromPhoneActivity.onUploadFailed(this.activity);
        exception.printStackTrace();
        String message = exception.getMessage();
        if (message != null) {
            Log.i("AppLog", message);
        }
    }

    @Override
    public final void onCompletedWhileNotObserving() {
    }
}
