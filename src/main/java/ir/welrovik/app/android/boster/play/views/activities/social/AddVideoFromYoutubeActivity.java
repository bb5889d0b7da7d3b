/*
 * Form for posting a video from a link. onCreate builds the toolbar with a back button and title,
 * makes the description field multi-line, and hands this activity to the listeners of the category
 * and submit buttons. The chosen category comes back through onCategorySelected, the
 * CategoryModalFragment.CategoryModalListener callback, which keeps it in categoryId, where the
 * submit side can read it from the activity.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.ActionClickListener2;
import app.dialogs.CategoryModalFragment;
import app.listeners.ThemedActivity;
import app.listeners2.ScreenActionListener;
import app.listeners3.ClickHandler;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

/**
 * Posts a YouTube link as a video post: title, description, tags, category and the link go out
 * with POST post as type "youtube" (app.listeners3.ClickHandler kind 0, YoutubeUploadCallback).
 */
public final class AddVideoFromYoutubeActivity extends ThemedActivity implements CategoryModalFragment.CategoryModalListener {
    public static final int defaultCode = 0;

    /** Stays null until a category is picked; the submit check asks for one. */
    public Integer categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_video_from_youtube);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        // Removes the toolbar's default start and end insets, so the custom back button and title
        // sit at the edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new ActionClickListener2(1, this)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.title_add_video, toolbar);
        ((CustomEditText) findCachedViewById(R.id.cedtDescription)).initialize();

        ((Button) findCachedViewById(R.id.btnSelectCategory)).setOnClickListener(new ScreenActionListener(1, this));
        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new ClickHandler(0, this));
    }

    @Override
    public void onCategorySelected(Category category) {
        // A later pick overwrites the earlier id; the button then shows the new name.
        categoryId = category.getId();
        ((Button) findCachedViewById(R.id.btnSelectCategory)).setText(category.getName());
    }
}
