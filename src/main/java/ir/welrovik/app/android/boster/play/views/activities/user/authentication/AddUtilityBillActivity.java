/*
 * Collects two cropped photos for verification, a utility bill and a postal certificate. onCreate
 * sets up the toolbar and makes both photo layouts and the send button clickable. For an
 * "authStep" JSON extra, it also shows the step's status and admin comment. Crop results come back
 * through onActivityResult: request code 156 fills utilityBillFile and the imgUtility preview, and
 * 157 fills postalFile and the imgPostal preview. View lookups go through _$_findCachedViewById
 * and its cache.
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

import app.listeners.MultiActionClickListener2;
import app.listeners.MenuItemClickListener;

import app.listeners.PostActionClickListener;
import app.listeners.ThemedActivity;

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

public final class AddUtilityBillActivity extends ThemedActivity {
    public static final int DEFAULT_ID = 0;
    /**
     * utilityBillFile and postalFile stay null until a successful crop for their code, and each
     * new successful crop replaces the previous File.
     */
    public File utilityBillFile;
    public File postalFile;
    public LinkedHashMap _$_findViewCache = new LinkedHashMap<>();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this check, the request code decides which file and preview change on success. Any
        // other code is ignored.
        if (resultCode == Activity.RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // 156: cropped utility bill, 157: cropped postal certificate
            if (requestCode == 156) {
                // The result is read only after the outer result-code check passes, so results
                // with other codes never reach this point.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // The path of the cropped image's URI is wrapped in a File, and Glide loads
                    // that same File into the preview so the preview and the field agree.
                    utilityBillFile = new File(result.getUri().getPath());
                    Glide.with(this).load(utilityBillFile).into((ImageView) _$_findCachedViewById(R.id.imgUtility));
                } else if (resultCode == 204) {
                    // For 204 only the error's stack trace is printed, and utilityBillFile keeps
                    // its previous value.
                    result.getError().printStackTrace();
                }
            } else if (requestCode == 157) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // The postal certificate is handled the same way, writing postalFile and the
                    // imgPostal preview.
                    postalFile = new File(result.getUri().getPath());
                    Glide.with(this).load(postalFile).into((ImageView) _$_findCachedViewById(R.id.imgPostal));
                } else if (resultCode == 204) {
                    result.getError().printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any lookup below. Until then findViewById finds nothing
        // and the casts would fail on null.
        setContentView(R.layout.activity_add_utility_bill);
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new MultiActionClickListener2(6, this)).applyTint();
        Toolbar titleToolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        ToolbarTextView.Factory.create(this, R.string.title_user_verificaiton, titleToolbar);
        ((LinearLayout) _$_findCachedViewById(R.id.layoutUtilityBill)).setOnClickListener(new PostActionClickListener(6, this));
        ((LinearLayout) _$_findCachedViewById(R.id.layoutPostalCertificate)).setOnClickListener(new MenuItemClickListener(this, 5));
        ((Button) _$_findCachedViewById(R.id.btnSendRequest)).setOnClickListener(new app.listeners.ActivityClickListener(5, this));
        // Without this extra, the status icon, the status text and the message box keep their
        // layout state.
        if (getIntent().hasExtra("authStep")) {
            // The snake_case policy maps a JSON key such as admin_comment to a field named
            // adminComment. The status checks call equals on the literal, so a null status or one
            // in other letter case gets the default icon. "approved" changes only the icon, not
            // the text.
            AuthStep step = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .enableComplexMapKeySerialization()
                    .create()
                    .fromJson(getIntent().getStringExtra("authStep"), AuthStep.class);
            // Status icon and label follow the verification state of this step
            if ("approved".equals(step.getStatus())) {
                ((ImageView) _$_findCachedViewById(R.id.imgStatus)).setImageResource(R.drawable.ic_auth_status_approved);
            } else if ("rejected".equals(step.getStatus())) {
                ((ImageView) _$_findCachedViewById(R.id.imgStatus)).setImageResource(R.drawable.ic_auth_status_rejected);
                ((TextView) _$_findCachedViewById(R.id.tvStatus)).setText(getString(R.string.auth_status_rejected));
                ((TextView) _$_findCachedViewById(R.id.tvStatus)).setTextColor(getResources().getColor(R.color.colorRedLight));
            } else if ("pending".equals(step.getStatus())) {
                ((ImageView) _$_findCachedViewById(R.id.imgStatus)).setImageResource(R.drawable.ic_auth_status_pending);
                ((TextView) _$_findCachedViewById(R.id.tvStatus)).setText(getString(R.string.auth_status_pending));
                ((TextView) _$_findCachedViewById(R.id.tvStatus)).setTextColor(getResources().getColor(R.color.colorOrangeText));
            } else {
                ((ImageView) _$_findCachedViewById(R.id.imgStatus)).setImageResource(R.drawable.ic_auth_status);
            }
            // A null comment sets the message box to GONE, so it takes no space. A non-null
            // comment shows the box with the comment and its date.
            if (step.getAdminComment() != null) {
                ((LinearLayout) _$_findCachedViewById(R.id.layoutMessage)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(R.id.tvVerificationMessage)).setText(step.getAdminComment());
                ((TextView) _$_findCachedViewById(R.id.tvAdminDate)).setText(step.getAdminCommentDate());
            } else {
                ((LinearLayout) _$_findCachedViewById(R.id.layoutMessage)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first lookup of an id calls findViewById and caches a non-null view; every later lookup
     * returns the cached view. A null result is never cached, so it is searched for again each
     * time.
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
    public AddUtilityBillActivity() {
        super();
    }
}
