/*
 * Collects three cropped photos for identity-card verification: the card's front, its back and a
 * selfie. onCreate sets up the toolbar and attaches click listeners to each photo's text and image
 * views, the send button and the help text. It then shows the admin comment from an "authStep"
 * JSON extra if there is one. Crop results return through onActivityResult, where request codes
 * 156, 157 and 158 each fill one of frontImage, backImage and selfieImage and load that file into
 * the matching preview with Glide.
 */
package ir.welrovik.app.android.boster.play.views.activities.user.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listeners2.FormActionListener;
import app.listeners2.ScreenActionListener;

import app.callbacks.ActionClickListener2;
import app.callbacks.MenuClickListener;

import app.callbacks3.ActivityClickListener;

import app.listeners3.ClickHandler;

import app.listeners.ActionClickListener;

import app.listeners.ThemedActivity;

import app.ui.ClickListener;

import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.bumptech.glide.Glide;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AuthStep;

import java.io.File;
import java.util.LinkedHashMap;

public final class AddIDCARDActivity extends ThemedActivity {
    public static final int DEFAULT_ID = 0;
    /**
     * frontImage, backImage and selfieImage stay null until a successful crop for their request
     * code, and a later crop for the same code replaces the earlier File.
     */
    public File frontImage;
    public File backImage;
    public File selfieImage;
    public LinkedHashMap _$_findViewCache = new LinkedHashMap<>();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this check, the request code decides which file and preview change on success. The
        // three codes differ, so at most one branch runs.
        if (resultCode == Activity.RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // 156: cropped front side of the card
            if (requestCode == 156) {
                // The result is obtained only once the request code matches. If the result code is
                // 204, the error's stack trace is printed and frontImage keeps its previous value,
                // which is null if nothing has been cropped yet.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // Cropping the front twice leaves only the second File here, so the field
                    // always holds the latest successful crop.
                    frontImage = new File(result.getUri().getPath());
                    // Glide loads the same File into the imgFront preview, so the preview matches
                    // what frontImage holds.
                    Glide.with(this).load(frontImage).into((ImageView) _$_findCachedViewById(R.id.imgFront));
                } else if (resultCode == 204) {
                    result.getError().printStackTrace();
                }
            }
            // 157: cropped back side of the card
            if (requestCode == 157) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // The back side follows the same steps, writing backImage and the imgBack
                    // preview.
                    backImage = new File(result.getUri().getPath());
                    Glide.with(this).load(backImage).into((ImageView) _$_findCachedViewById(R.id.imgBack));
                } else if (resultCode == 204) {
                    result.getError().printStackTrace();
                }
            }
            // 158: cropped selfie
            if (requestCode == 158) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // The selfie follows the same steps, writing selfieImage and the imgSelfie
                    // preview.
                    selfieImage = new File(result.getUri().getPath());
                    Glide.with(this).load(selfieImage).into((ImageView) _$_findCachedViewById(R.id.imgSelfie));
                } else if (resultCode == 204) {
                    result.getError().printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, which would otherwise return null.
        setContentView(R.layout.activity_add_id_card);
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ClickListener(4, this)).applyTint();
        Toolbar titleToolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        ToolbarTextView.Factory.create(this, R.string.title_user_verificaiton, titleToolbar);
        ((TextView) _$_findCachedViewById(R.id.tvFront)).setOnClickListener(new MenuClickListener(6, this));
        ((ImageView) _$_findCachedViewById(R.id.imgFront)).setOnClickListener(new ActionClickListener2(4, this));
        ((TextView) _$_findCachedViewById(R.id.tvBack)).setOnClickListener(new ClickHandler(2, this));
        ((ImageView) _$_findCachedViewById(R.id.imgBack)).setOnClickListener(new ScreenActionListener(4, this));
        ((TextView) _$_findCachedViewById(R.id.tvSelfie)).setOnClickListener(new ActivityClickListener(4, this));
        ((ImageView) _$_findCachedViewById(R.id.imgSelfie)).setOnClickListener(new FormActionListener(3, this));
        ((Button) _$_findCachedViewById(R.id.btnSendRequest)).setOnClickListener(new ActionClickListener(this, 8));
        ((TextView) _$_findCachedViewById(R.id.tvHelp)).setOnClickListener(new app.callbacks2.ClickHandler(this, 7));
        // This screen shows only the admin comment. The status icon and status text are left
        // untouched.
        if (getIntent().hasExtra("authStep")) {
            AuthStep step = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .enableComplexMapKeySerialization()
                    .create()
                    .fromJson(getIntent().getStringExtra("authStep"), AuthStep.class);
            // There is no else here, so when the comment is null the message box keeps the
            // visibility set in the layout.
            if (step.getAdminComment() != null) {
                ((LinearLayout) _$_findCachedViewById(R.id.layoutMessage)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(R.id.tvVerificationMessage)).setText(step.getAdminComment());
            }
        }
    }

    /**
     * The stored view is returned on a hit. On a miss, findViewById runs and only a non-null view
     * is cached, so a missing id is searched on every call.
     */
    @Override
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap cache = this._$_findViewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    /**
     * The framework creates the activity through this no-argument constructor, and all setup
     * happens in onCreate.
     */
    public AddIDCARDActivity() {
        super();
    }
}
