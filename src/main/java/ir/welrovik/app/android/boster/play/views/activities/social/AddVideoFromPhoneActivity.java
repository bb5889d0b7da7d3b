package ir.welrovik.app.android.boster.play.views.activities.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.callbacks2.ActivityClickHandler;
import app.callbacks2.ViewClickHandler;
import app.dialogs.CategoryModalFragment;
import app.imageloader.AppUtils;
import app.listeners.ThemedActivity;
import app.listeners3.DismissDialogListener2;
import app.listeners3.DismissProgressListener;
import app.listeners3.UploadStopClickListener;
import app.listeners3.VideoPickResultHandler;
import app.listeners3.VideoUploadListener;
import app.ui.handlers.ActivityClickListener;
import app.ui.handlers.MenuClickListener;
import app.ui.handlers.PermissionClickListener;
import app.ui.handlers.ViewClickListener;
import app.upload2.MultipartFormBuilder;
import app.widgets.LoadingOverlay;
import app.widgets.MessageDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.JsonArray;
import com.theartofdev.edmodo.cropper.CropImage;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import net.gotev.uploadservice.UploadService;

/**
 * Posts a video from the phone: the picked video (or the one the separate editor app hands back)
 * plays in the form; on submit it is checked, compressed when its bitrate is high
 * (VideoCompressTask) and sent with the upload service as a multipart POST post, with the
 * progress in an overlay.
 */
public final class AddVideoFromPhoneActivity extends ThemedActivity implements CategoryModalFragment.CategoryModalListener {
    public static final int defaultCode = 0;
    public static final int DEFAULT_INT = 0;
    public static final int REQUEST_PICK_VIDEO = 982;
    /** The storage permission request of PermissionClickListener kind 3. */
    public static final int REQUEST_PERMISSION = 123;

    /** MenuClickListener kind 4 starts the thumbnail crop with this code. */
    public final int cropRequestCode = 980;
    public File videoFile;
    public File thumbFile;
    public Integer categoryId;
    /** The caching, compressing and uploading overlay; ActivityClickListener kind 2 creates it. */
    public LoadingOverlay progressView;
    /** Takes back the edited video from the editor app (ViewClickHandler kind 3). */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoPickResultHandler(this));
        setContentView(R.layout.activity_add_video_from_phone);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new ActivityClickHandler(2, this)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.title_add_video, toolbar);
        ((CustomEditText) findCachedViewById(R.id.cedtDescription)).initialize();

        ((Button) findCachedViewById(R.id.btnSelectVideo)).setOnClickListener(new PermissionClickListener(this, 3));
        ((Button) findCachedViewById(R.id.btnEditVideo)).setOnClickListener(new ViewClickHandler(3, this));
        ((LinearLayout) findCachedViewById(R.id.layoutTumbnail)).setOnClickListener(new MenuClickListener(4, this));
        ((Button) findCachedViewById(R.id.btnSelectCategory)).setOnClickListener(new ViewClickListener(2, this));
        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new ActivityClickListener(2, this));

        // Another upload still running is offered to be stopped before a new one starts.
        if (!UploadService.getTaskList().isEmpty()) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle(getString(R.string.alert));
            dialog.setMessage(getString(R.string.upload_alert_message));
            dialog.setFirstButton(R.string.stop, view -> {
                new UploadStopClickListener().onClick(view);
                dialog.dismiss();
            });
            dialog.setSecondButton(R.string.close_dialog, view -> dialog.dismiss());
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onCategorySelected(Category category) {
        categoryId = category.getId();
        ((Button) findCachedViewById(R.id.btnSelectCategory)).setText(category.getName());
    }

    public final void openVideoPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_video)), REQUEST_PICK_VIDEO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0 && grantResults[0] == 0) {
            openVideoPicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; a cancelled pick keeps the earlier choice.
        if (resultCode != -1 || data == null) {
            return;
        }
        if (requestCode == cropRequestCode) {
            Uri uri = CropImage.getActivityResult(data).getUri();
            thumbFile = new File(uri.getPath());
            ((ImageView) findCachedViewById(R.id.imgThumbnail)).setImageURI(uri);
        } else if (requestCode == REQUEST_PICK_VIDEO && data.getData() != null) {
            // The compressor and the upload read a file, so the picked video is copied into the cache.
            Uri uri = data.getData();
            File file = new File(getCacheDir(), AppUtils.INSTANCE.getFileName(this, uri));
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                videoFile = file;
                ((JzvdStd) findCachedViewById(R.id.player)).setUp(file.getPath(), "");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the video with its fields as a multipart POST post through the upload service, unless
     * it is larger than the "max_upload_size" setting (in whole MiB, 100 when unset).
     */
    public final void uploadVideo(File videoFile, String title, String description, ArrayList<String> tags, Integer categoryId) {
        long sizeMib = videoFile.length() / 1048576L;
        int maxSize = App.Companion.getPreferences().getInt("max_upload_size", 100);
        if (sizeMib > maxSize) {
            if (progressView != null) {
                progressView.dismiss();
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.alert_video_size)
                    .setMessage(getString(R.string.alert_video_size_message, maxSize, sizeMib))
                    .setNegativeButton(R.string._close, new DismissDialogListener2())
                    .show();
            return;
        }
        if (progressView != null) {
            progressView.setMessage(R.string.uploading_video);
            if (progressView.view != null) {
                progressView.view.findViewById(R.id.layoutButton).setVisibility(View.VISIBLE);
            }
        }
        JsonArray tagArray = new JsonArray();
        for (String tag : tags) {
            tagArray.add(tag);
        }
        String baseUrl = App.Companion.getPreferences().getString("api_base_url", getString(R.string.api_base_url));
        MultipartFormBuilder builder = new MultipartFormBuilder(this);
        builder.serverUrl = baseUrl + "post";
        builder.setMethod("POST");
        builder.setBearerAuth(App.Companion.getPreferences().getString("credential", ""));
        builder.addParameter("title", title);
        builder.addParameter("desc", description);
        builder.addParameter("category_id", String.valueOf(categoryId));
        builder.addParameter("type", "video");
        builder.addParameter("tags", tagArray.toString());
        builder.addFormFile(videoFile.getPath(), "video", videoFile.getName());
        if (thumbFile != null) {
            builder.addFormFile(thumbFile.getPath(), "thumbnail", thumbFile.getName());
        }
        builder.subscribe(this, this, new VideoUploadListener(this));
    }

    /** A failed upload: the overlay stops and the user is told; closing hides the overlay. */
    public static void onUploadFailed(AddVideoFromPhoneActivity activity) {
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.alert)
                    .setMessage(R.string.upload_failed)
                    .setNegativeButton(R.string._close, new DismissProgressListener(activity))
                    .show();
        }
    }
}
