/*
 * Shows the bank-account step of user verification. onCreate inflates the layout, adds a back
 * button and a title to the toolbar, and wires the send button. When the intent carries an
 * "authStep" JSON extra, onCreate decodes it with Gson into an AuthStep, and that step's status
 * and admin comment drive the status and message views. Every view lookup goes through
 * _$_findCachedViewById and its cache, so lookups only work after setContentView.
 */
package ir.welrovik.app.android.boster.play.views.activities.user.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listeners2.ActionClickListener;

import app.ui.handlers.FormClickListener;

import app.listeners.ThemedActivity;

import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AuthStep;

import java.util.LinkedHashMap;

public final class AddBankAccountActivity extends ThemedActivity {
    public static final int DEFAULT_ID = 0;
    public LinkedHashMap _$_findViewCache = new LinkedHashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before any lookup. Until the layout is set, findViewById finds nothing,
        // null is returned without being cached, and the casts below would fail on it.
        setContentView(R.layout.activity_add_bank_account);
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ActionClickListener(this, 4)).applyTint();
        // This is the same toolbar id as above, so the instance already stored in _$_findViewCache
        // is returned without searching the view tree again.
        Toolbar titleToolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        ToolbarTextView.Factory.create(this, R.string.title_add_bank_account, titleToolbar);
        ((Button) _$_findCachedViewById(R.id.btnSendRequest)).setOnClickListener(new FormClickListener(4, this));
        // Without this extra, the status icon, the status text and the message box keep whatever
        // the layout defines.
        if (getIntent().hasExtra("authStep")) {
            // The snake_case policy reads a JSON key such as admin_comment into a field named
            // adminComment. The status checks below call equals on the literal, so a null status,
            // an unknown one or one in other letter case falls through to the default icon. For
            // "approved" only the icon changes, not the text.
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
            // Only a null comment hides the message box; otherwise both the comment and its date
            // are shown.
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
     * Looks the id up in _$_findViewCache first. The first call for R.id.toolbar misses, calls
     * findViewById and stores the view, so the later toolbar lookups in onCreate hit the cache. A
     * null result is never stored, so an id missing from the layout is searched again on every
     * call.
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

    public AddBankAccountActivity() {
        super();
    }
}
