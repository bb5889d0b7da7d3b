package ir.welrovik.app.android.boster.play.views.activities.social;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks2.ClickHandler;
import app.listeners.ThemedActivity;
import app.listeners3.EditPostDetailsCallback;
import app.listeners3.EditPostSaveListener;
import app.network.ApiClient;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

/**
 * Edits the title and description of the post given by the "postId" extra: the form is filled
 * from GET post/{id} (EditPostDetailsCallback) and saved with POST post/{id}
 * (EditPostSaveListener, EditPostUploadCallback).
 */
public final class EditPostActivity extends ThemedActivity {
    public static final int defaultCode = 0;

    public int postId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_post);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new ClickHandler(this, 4)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.edit, toolbar);
        ((CustomEditText) findCachedViewById(R.id.cedtDescription)).initialize();

        postId = getIntent().getIntExtra("postId", 0);
        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new EditPostSaveListener(this, postId));

        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        // The screen width goes in dp, as PostDetailsActivity sends it; 131 is the app version.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ApiClient.getInstance().getService().getPostDetails(postId, (int) (metrics.widthPixels / metrics.density), 131)
                .enqueue(new EditPostDetailsCallback(this));
    }
}
