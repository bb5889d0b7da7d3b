/*
 * Gathers a video post and sends it as one multipart request. onActivityResult stores each picked
 * part in fields: the cropped thumbnail as a file, and the picked video as an open stream, a
 * display name and a copy in the cache directory that the player previews. uploadVideo later reads
 * those fields together with the form values its caller passes. It either starts the upload or,
 * when the file exceeds the stored size limit, shows an alert. Every view lookup goes through
 * findCachedViewById, so each view is searched for once and then served from viewCache.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import app.listeners.ThemedActivity;
import app.listeners.ButtonClickListener;
import app.listeners.ActionClickListener;
import app.listeners.MenuItemClickListener;

import app.listeners2.FormActionListener;
import app.listeners2.SubmitClickListener;

import app.callbacks2.ClickHandler;
import app.callbacks2.CheckedChangeHandler;
import app.callbacks2.ViewClickHandler;

import app.callbacks3.ActivityClickListener;

import app.listeners3.VideoPickResultHandler;
import app.listeners3.DismissProgressListener;
import app.listeners3.UploadCancelListener;
import app.listeners3.VideoUploadListener;

import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;
import app.widgets.MessageDialog;
import app.widgets.LoadingOverlay;

import app.dialogs.CategoryModalFragment;

import app.imageloader.AppUtils;

import app.upload2.MultipartFormBuilder;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import net.gotev.uploadservice.UploadService;

import com.google.gson.JsonArray;

/**
 * Form for submitting a video. The category comes from the modal, the thumbnail from a crop result
 * and the video from a picker (or from the separate editor app). All are kept in fields until
 * uploadVideo sends them; on submit the video is checked and compressed when its bitrate is high
 * (VideoCompressTask) first.
 */
public final class AddVideoFromPhoneActivity extends ThemedActivity implements CategoryModalFragment.CategoryModalListener {
    public static final int INITIAL_ZERO = 0;
    public static final int defaultCode = 0;
    public static final int DEFAULT_INT = 0;

    /**
     * Maps a view id to its view for findCachedViewById; it holds only ids whose lookup succeeded.
     */
    public LinkedHashMap viewCache;
    /**
     * Compared with requestCode in onActivityResult to tell a crop result from a video pick; the
     * two codes must stay different.
     */
    public final int cropRequestCode;
    public final int requestCodePickVideo;
    /**
     * Null until a crop result arrives; uploadVideo adds the thumbnail part only when this is set.
     */
    public File thumbFile;
    public String videoName;
    /**
     * Kept open after a pick; onActivityResult closes the previous stream before it opens a new
     * one, so repeated picks do not pile up open streams.
     */
    public InputStream videoStream;
    /**
     * Null until onCategorySelected runs; uploadVideo receives the category as a parameter rather
     * than reading this field.
     */
    public Integer categoryId;
    public LoadingOverlay loadingDialog;
    /** The picked video as a file, which the compressor and the upload read. */
    public File videoFile;
    /** The caching, compressing and uploading overlay; ActivityClickListener kind 2 creates it. */
    public LoadingOverlay progressView;
    /** Takes back the edited video from the editor app (ViewClickHandler kind 3). */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Marks the URL field with a green tick while its whole text matches the link pattern and
     * clears the tick otherwise.
     */
    public final TextWatcher textWatcher;

    public AddVideoFromPhoneActivity() {
        this.viewCache = new LinkedHashMap();
        this.cropRequestCode = 980;
        this.requestCodePickVideo = 981;
        this.textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // A null Editable leaves the field's drawables as they are.
                if (editable != null) {
                    // The pattern accepts an optional http or https scheme and an optional www
                    // prefix, then a youtube or youtu.be style host, a slash and at least one more
                    // character.
                    Pattern compile = Pattern.compile("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    // matches() tests the whole text, not a substring, so a valid link with text
                    // in front of it gets no tick.
                    if (compile.matcher(editable).matches()) {
                        EditText editText = (EditText) AddVideoFromPhoneActivity.this.findCachedViewById(R.id.edtUrl);
                        Resources resources = AddVideoFromPhoneActivity.this.getResources();
                        editText.setCompoundDrawables(null, null, androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_tick_green, null), null);
                        ((EditText) AddVideoFromPhoneActivity.this.findCachedViewById(R.id.edtUrl)).setCompoundDrawablesWithIntrinsicBounds(0, 0, (int) R.drawable.ic_tick_green, 0);
                        return;
                    }
                    ((EditText) AddVideoFromPhoneActivity.this.findCachedViewById(R.id.edtUrl)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
    }

    @Override
    public View findCachedViewById(int id) {
        View rootView;
        LinkedHashMap linkedHashMap = this.viewCache;
        rootView = (View) linkedHashMap.get(id);
        // A miss falls back to findViewById; a null result is not stored, so an absent view is
        // searched for again on the next call.
        if (rootView == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                linkedHashMap.put(id, findViewById);
                rootView = findViewById;
            } else {
                rootView = null;
            }
        }
        return rootView;
    }

    @Override
    public void onCategorySelected(Category category) {
        // Remembers the chosen id for the upload and shows the category name on the button so the
        // choice is visible.
        this.categoryId = category.getId();
        ((Button) findCachedViewById(R.id.btnSelectCategory)).setText(category.getName());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before setContentView because the activity result API accepts registrations
        // only before the activity reaches the started state.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoPickResultHandler(this));
        setContentView(R.layout.activity_add_video);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        // Missing toolbars are tolerated here, but the checkNotNull calls below throw a
        // NullPointerException when R.id.toolbar is absent.
        if (toolbar != null) {
            toolbar.setContentInsetsAbsolute(0, 0);
        }
        Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
        if (toolbar2 != null) {
            toolbar2.setKeepScreenOn(true);
        }
        int defaultFlags = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar backToolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(backToolbar, "toolbar");
        ToolbarImageButton.Factory.create(this, backToolbar, R.drawable.ic_back, GravityCompat.START, new ActivityClickListener(1, this)).applyTint();
        int defaultId = ToolbarTextView.DEFAULT_ID;
        Toolbar titleToolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(titleToolbar, "toolbar");
        ToolbarTextView.Factory.create(this, R.string.title_add_video, titleToolbar);
        CustomEditText customEditText = (CustomEditText) findCachedViewById(R.id.cedtDescription);
        if (customEditText != null) {
            customEditText.initialize();
        }
        ((Button) findCachedViewById(R.id.btnEditVideo)).setOnClickListener(new ViewClickHandler(3, this));
        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new app.ui.handlers.ActivityClickListener(2, this));
        ((LinearLayout) findCachedViewById(R.id.layoutTumbnail)).setOnClickListener(new ActionClickListener(this, 4));
        ((LinearLayout) findCachedViewById(R.id.layoutVideo)).setOnClickListener(new ClickHandler(this,3));
        ((Button) findCachedViewById(R.id.btnSelectCategory)).setOnClickListener(new MenuItemClickListener(this,3));
        // When the upload service still has tasks, the user is warned before starting another
        // upload; the two listeners handle the dialog's buttons.
        if (!UploadService.Companion.getTaskList().isEmpty()) {
            MessageDialog.showWithDefaults(new MessageDialog(this), R.string.alert, R.string.upload_alert_message, new UploadCancelListener(), new SubmitClickListener(2, this), 16);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player so the preview does not keep playing after the
        // screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /** PermissionClickListener kind 3 opens the same picker as the video row. */
    public final void openVideoPicker() {
        // Passes a null view, so the picker path must not rely on the clicked view.
        new ClickHandler(this, 3).onClick(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Cancelled or failed picks leave the current thumbnail and video
            // unchanged.
            if (resultCode == Activity.RESULT_OK) {
                int cropRequestCode = this.cropRequestCode;
                String thumbName = null;
                if (requestCode == cropRequestCode) {
                    // The crop library returns a content URI whose path is turned into a file; its
                    // name is shown in tvThumb.
                    this.thumbFile = new File(com.theartofdev.edmodo.cropper.CropImage.getActivityResult(intent).getUri().getPath());
                    TextView textView = (TextView) findCachedViewById(R.id.tvThumb);
                    File file = this.thumbFile;
                    if (file != null) {
                        thumbName = file.getName();
                    }
                    textView.setText(thumbName);
                } else if (requestCode == this.requestCodePickVideo && intent != null) {
                    if ((intent != null ? intent.getData() : null) != null) {
                        ContentResolver contentResolver = getContentResolver();
                        Uri data = intent.getData();
                        Intrinsics.checkNotNull(data);
                        if (this.videoStream != null) {
                            this.videoStream.close();
                        }
                        // The stream is opened from the content URI, and the name shown in tvVideo
                        // comes from AppUtils.getFileName for the same URI.
                        this.videoStream = contentResolver.openInputStream(data);
                        Uri data2 = intent.getData();
                        Intrinsics.checkNotNull(data2);
                        this.videoName = AppUtils.getFileName(this, data2);
                        ((TextView) findCachedViewById(R.id.tvVideo)).setText(this.videoName);
                        // The compressor and the upload read a file, so the picked video is also copied into the cache.
                        String cacheName = new File(this.videoName).getName();
                        // getName on the line above strips any directory parts, so the copy lands
                        // directly in the cache directory. An empty name, "." or ".." would not
                        // name a file there, so "video" is used instead.
                        if (cacheName.isEmpty() || cacheName.equals(".") || cacheName.equals("..")) {
                            cacheName = "video";
                        }
                        this.videoFile = new File(getCacheDir(), cacheName);
                        // A second stream is opened for the copy and closed when the copy ends.
                        // REPLACE_EXISTING overwrites an earlier copy that has the same name.
                        try (InputStream copy = contentResolver.openInputStream(data)) {
                            Files.copy(copy, this.videoFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                        ((JzvdStd) findCachedViewById(R.id.player)).setUp(this.videoFile.getPath(), "");
                    }
                }
            }
        } catch (Throwable th) {
            // Every checked exception from the stream and file calls above is rethrown unchanged,
            // so onActivityResult can keep the inherited signature.
            throw sneakyThrow(th);
        }
    }

    public final void uploadVideo(File videoFile, String title, String description, ArrayList<String> tags, Integer categoryId) {
        // Integer division gives whole megabytes rounded down. For example, 150,000,000 bytes /
        // 1,048,576 = 143, while a file of 100.9 MB counts as 100.
        long length = videoFile.length() / ((long) 1048576);
        Log.i("AppLog", "final size : " + length);
        String packageName = App.packageName;
        // The limit is read in megabytes from preferences and is 100 when nothing is stored. With
        // 143 MB against 100, the alert branch runs.
        int maxSize = App.ShopPreferences.getPreferences().getInt("max_upload_size", 100);
        if (length <= ((long) maxSize)) {
            LoadingOverlay dialog = this.progressView;
            if (dialog != null) {
                dialog.setMessage(R.string.uploading_video);
            }
            LoadingOverlay dialog2 = this.progressView;
            if (dialog2 != null) {
                LinearLayout linearLayout = null;
                // The overlay's view can be null, in which case the button row is left as it is.
                View view = dialog2.view;
                if (view != null) {
                    linearLayout = (LinearLayout) view.findViewById(R.id.layoutButton);
                }
                if (linearLayout != null) {
                    // This reveals the button row inside the loading dialog
                    // during the upload.
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
            File file = this.thumbFile;
            JsonArray jsonArray = new JsonArray();
            // Tags are sent as one JSON array string. For example, the tags a and b give ["a","b"]
            // in the tags parameter.
            for (String tag : tags) {
                jsonArray.add(tag);
            }
            MultipartFormBuilder builder = new MultipartFormBuilder(this);
            // The endpoint is the stored api_base_url, or the resource default when none is
            // stored, with "post" appended.
            builder.serverUrl = App.Companion.getPreferences().getString("api_base_url", getString(R.string.api_base_url)) + "post";
            String credentialPackageName = App.packageName;
            // The bearer token comes from the stored credential; without one, an empty string is
            // used.
            builder.setBearerAuth(App.ShopPreferences.getPreferences().getString("credential", ""));
            builder.addParameter("title", title);
            builder.addParameter("desc", description);
            builder.addParameter("category_id", String.valueOf(categoryId));
            builder.addParameter("type", "video");
            String jSONArray = jsonArray.toString();
            Intrinsics.checkNotNullExpressionValue(jSONArray, "jsonArray.toString()");
            builder.addParameter("tags", jSONArray);
            String path = videoFile.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "videoFile.path");
            // The video part carries the original picked name, not the name of the cache copy
            // being read.
            builder.addFormFile(path, "video", this.videoName);
            if (file != null) {
                String path2 = file.getPath();
                Intrinsics.checkNotNullExpressionValue(path2, "thumbFile.path");
                builder.addFormFile(path2, "thumbnail", file.getName());
            }
            // Starts the request; VideoUploadListener receives the upload's events for this
            // activity.
            builder.subscribe(this, this, new VideoUploadListener(this));
            return;
        }
        MessageDialog messageDialog = new MessageDialog(this);
        String alertTitle = getString(R.string.alert_video_size);
        Intrinsics.checkNotNullExpressionValue(alertTitle, "getString(R.string.alert_video_size)");
        // Fills the message with the limit and the measured size, for example 100 and 143.
        String alertMessage = getString(R.string.alert_video_size_message, Integer.valueOf(maxSize), Long.valueOf(length));
        Intrinsics.checkNotNullExpressionValue(alertMessage, "getString(R.string.alert…ssage, maxSize, fileSize)");
        messageDialog.setup(alertTitle, alertMessage, new ButtonClickListener(4, this), null, R.string.dialog_block_yes);
    }

    /** A failed upload: the overlay stops and the user is told; closing hides the overlay. */
    public static void onUploadFailed(AddVideoFromPhoneActivity activity) {
        // No dialog is built once the activity is finishing, because a dialog cannot be shown on a
        // window that is going away.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.alert)
                    .setMessage(R.string.upload_failed)
                    .setNegativeButton(R.string._close, new DismissProgressListener(activity))
                    .show();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at the call site, so the
        // compiler asks for no throws clause. The declared return type lets callers write "throw
        // sneakyThrow(th)".
        throw (T) thrown;
    }
}
