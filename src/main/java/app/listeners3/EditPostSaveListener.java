/*
 * Save-button handler for editing a post. It checks that the title and description fields are not
 * empty. If they pass, it shows a loading dialog and sends a "patch" update call for position with
 * the entered text. EditPostUploadCallback handles the reply and dismisses the dialog it finds in
 * progressHelper.
 */
package app.listeners3;

import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.EditPostActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import app.network.ApiClient;
import app.network.BosterApi;

public final class EditPostSaveListener implements View.OnClickListener
{
    public final EditPostActivity activity;

    public final int position;

    public EditPostSaveListener(EditPostActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        boolean have_verify;
        final EditPostActivity p = activity;
        final int pos = position;
        int n = EditPostActivity.defaultCode;
        Intrinsics.checkNotNullParameter(p, "this$0");
        // Validation starts as passed and is cleared by the first empty field found.
        have_verify = true;
        n = R.string.error_video_title;
        // Only an exactly empty string fails, so a title of a single space passes. When both
        // fields are empty, only the title's error appears, because the description is checked in
        // the else branch.
        if (Intrinsics.areEqual(((CustomEditText) p.findCachedViewById(R.id.cedtTitle)).getText(), ""))
        {
            Toast.makeText(p, n, Toast.LENGTH_SHORT).show();
            have_verify = false;
        }
        else
        {
            n = R.string.error_video_description;
            if (Intrinsics.areEqual(((CustomEditText) p.findCachedViewById(R.id.cedtDescription)).getText(), ""))
            {
                Toast.makeText(p, n, Toast.LENGTH_SHORT).show();
                have_verify = false;
            }
        }
        if (have_verify)
        {
            final String title = ((CustomEditText) p.findCachedViewById(R.id.cedtTitle)).getText();
            final String desc = ((CustomEditText) p.findCachedViewById(R.id.cedtDescription)).getText();
            // The dialog is stored in progressHelper before the request is queued, so the callback
            // can find and dismiss it.
            p.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) p.findCachedViewById(R.id.rootView), false);
            // The description is passed before the title in this argument list. enqueue returns at
            // once, and the result arrives later in EditPostUploadCallback.
            ApiClient.getInstance().getService().updatePost(pos, "patch", desc, title).enqueue(new EditPostUploadCallback(p));
        }
    }
}
