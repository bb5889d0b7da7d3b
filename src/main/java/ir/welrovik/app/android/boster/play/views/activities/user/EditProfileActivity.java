/*
 * Edits the user's profile. onCreate builds a toolbar with a back button at the start and a
 * confirm button at the end, hooks up the change-image and change-banner texts, creates the
 * loading dialog and requests the user's info, handing the reply to EditProfileCallback.
 * onActivityResult handles image cropper results for two request codes. The profile image is
 * loaded through Glide into a target that also gets a new temp file in the cache directory, and is
 * shown in imgImage. The banner is kept as the cropped file itself and shown in imgBanner.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners4.EditProfileCallback;
import app.callbacks2.ViewClickHandler;
import app.listeners2.ActivityClickListener2;
import app.listeners2.ActivityClickListener;
import app.ui.handlers.ViewClickListener;
import app.imageloader.ImageFileTarget;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import ir.welrovik.app.android.boster.play.R;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

final public class EditProfileActivity extends ThemedActivity {

    /**
     * Null until a profile image crop succeeds; each success points it at a newly created temp
     * file in the cache directory.
     */
    public File tempImageFile;
    /**
     * Null until a banner crop succeeds; it then refers to the file at the crop result's URI path,
     * with no copy made.
     */
    public File bannerFile;
    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int toolbarIconFlags = ToolbarImageButton.DEFAULT_FLAGS;
        ToolbarImageButton.Factory.create(this, (Toolbar) findCachedViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START, new ViewClickHandler(4, this)).applyTint();

        int toolbarId = ToolbarTextView.DEFAULT_ID;
        ToolbarTextView.Factory.create(this, R.string.title_edit_profile, (Toolbar) findCachedViewById(R.id.toolbar));


        ToolbarImageButton.Factory.create(this, (Toolbar) findCachedViewById(R.id.toolbar), R.drawable.ic_tick_blue, Gravity.END, new ViewClickListener(4, this)).applyTint();


        ((TextView) findCachedViewById(R.id.tvChangeImage)).setOnClickListener(new ActivityClickListener(4, this));
        ((TextView) findCachedViewById(R.id.tvChangeBanner)).setOnClickListener(new ActivityClickListener2(5, this));


        // The dialog exists before the user info request is enqueued below.
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);


        BosterApi apiService = ApiClient.getInstance().getService();
        apiService.getUserInfo().enqueue(new EditProfileCallback(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK and the cropper's error code are handled; any other result code leaves both
        // files unchanged.
        if (resultCode == RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // Request code 156 is the profile image path.
            if (requestCode == 156) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    try {

                        // The temp file is created before loading; if creation throws,
                        // tempImageFile keeps its previous value and no image is loaded.
                        tempImageFile = File.createTempFile("salam", ".jpg", getCacheDir());

                        // Load the cropped image as a drawable into the target that also writes the temp file
                        RequestManager imageRequests = Glide.with(this);
                        Uri imageUri = result.getUri();
                        RequestBuilder<Drawable> request = imageRequests.load(imageUri);
                        // The target receives both the image view and the temp file created above.
                        request.into(new ImageFileTarget(this, (ImageView) findCachedViewById(R.id.imgImage), tempImageFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == 204) {
                    Throwable error = result.getError();
                    error.printStackTrace();
                }
            }

            // Request code 157 is the banner path; unlike the image path, it loads straight from
            // the cropped file with no temp file.
            if (requestCode == 157) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    bannerFile = new File(result.getUri().getPath());
                    Glide.with(this).load(bannerFile).into((ImageView) findCachedViewById(R.id.imgBanner));
                } else if (resultCode == 204) {
                    Throwable error = result.getError();
                    error.printStackTrace();
                }
            }
        }
    }

    {
        viewCache = new LinkedHashMap();
    }

    @Override
    public final View findCachedViewById(int i) {
        LinkedHashMap cache = viewCache;
        View v = (View) cache.get(i);
        if (v == null) {
            v = findViewById(i);
            if (v != null) cache.put(i, v);
        }

        return v;
    }

    public LinkedHashMap viewCache;
}
