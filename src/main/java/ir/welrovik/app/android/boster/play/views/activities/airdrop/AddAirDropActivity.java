package ir.welrovik.app.android.boster.play.views.activities.airdrop;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.imageloader.AppUtils;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.ActivityClickListener;
import app.ui.handlers.AirDropDetailsCallback;
import app.ui.handlers.MenuClickListener;
import app.ui.handlers.PermissionClickListener;
import app.ui.handlers.ViewClickListener;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.theartofdev.edmodo.cropper.CropImage;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Creates an airdrop of the media "type" extra (image, video or music), or edits the one given by
 * the "airdropId" extra: name, count, supply time, description, a cropped thumbnail and the media
 * file. The submit button (app.ui.handlers.ActionClickListener action 0) sends POST airdrop or
 * POST airdrop/{id}.
 */
public final class AddAirDropActivity extends ThemedActivity {
    public static final int NO_VALUE = 0;
    /** The thumbnail crop comes back under 124 (MenuClickListener kind 0). */
    public static final int REQUEST_CROP_THUMB = 124;
    public static final int REQUEST_PICK_MEDIA = 125;
    /** The storage permission request of PermissionClickListener kind 0. */
    public static final int REQUEST_PERMISSION = 123;

    /** "image", "video" or "music"; sent as the airdrop type and picks the media the picker offers. */
    public String mediaType;
    public File selectedImageFile;
    public File selectedThumbFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_air_drop);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new ActivityClickListener(0, this)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.title_add_airdrop, toolbar);
        ((CustomEditText) findCachedViewById(R.id.cedtDesc)).initialize();

        mediaType = getIntent().getStringExtra("type");
        String airdropId = getIntent().getStringExtra("airdropId");

        ((ImageView) findCachedViewById(R.id.imgThumbnail)).setOnClickListener(new MenuClickListener(0, this));
        ((TextView) findCachedViewById(R.id.tvFile)).setOnClickListener(new PermissionClickListener(this, 0));
        ((TextView) findCachedViewById(R.id.tvPublishDate)).setOnClickListener(new ViewClickListener(0, this));
        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new ActionClickListener(this, airdropId, 0));

        if (airdropId != null) {
            // The supply time is set once, at creation; an edit keeps it.
            findCachedViewById(R.id.tvPublishDate).setEnabled(false);
            progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
            ApiClient.getInstance().getService().getAirdropDetails(airdropId).enqueue(new AirDropDetailsCallback(this));
        }
    }

    /** Picks one file of the airdrop's media type. */
    public final void openMediaPicker() {
        String mime;
        if ("video".equals(mediaType)) {
            mime = "video/*";
        } else if ("music".equals(mediaType)) {
            mime = "audio/*";
        } else {
            mime = "image/*";
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mime);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), REQUEST_PICK_MEDIA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0 && grantResults[0] == 0) {
            openMediaPicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the earlier choice.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CROP_THUMB) {
            Uri uri = CropImage.getActivityResult(data).getUri();
            selectedThumbFile = new File(uri.getPath());
            ((ImageView) findCachedViewById(R.id.imgThumbnail)).setImageURI(uri);
        } else if (requestCode == REQUEST_PICK_MEDIA && data.getData() != null) {
            // The upload reads a file, so the picked content is copied into the cache first.
            Uri uri = data.getData();
            String name = AppUtils.INSTANCE.getFileName(this, uri);
            File file = new File(getCacheDir(), name);
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                selectedImageFile = file;
                ((TextView) findCachedViewById(R.id.tvFile)).setText(name);
            } catch (IOException e) {
                e.printStackTrace();
                selectedImageFile = null;
                ((TextView) findCachedViewById(R.id.tvFile)).setText(R.string.select_file);
            }
        }
    }
}
