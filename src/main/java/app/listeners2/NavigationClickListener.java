/*
 * Routes a click to one of five actions picked by the constructor's integer, casting the stored
 * target to the screen or dialog that action needs. The actions open a chat with the user behind a
 * match protest, close the posts list, send a content report, list the profile owner's
 * competitions, or launch the image cropper for a clan picture. A mismatched action and target
 * pair fails with ClassCastException on click. Requests are only queued, and ReportCallback
 * receives the report's outcome.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.Protest;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;

import app.dialogs.AddClanFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.ProfileFragment;
import app.widgets.ReportCallback;
import app.widgets.ReportDialog;
import kotlin.jvm.internal.Intrinsics;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import android.os.Bundle;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 select the explicit cases; any other value runs the clan image crop case.
     */
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public NavigationClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int action) {
        this.action = action;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View v) {
        Integer userId = null;
        String avatar = null;
        User user;
        switch (action) {
            case 0:
                // The match is read three times through checkNotNull, and each read throws if the
                // activity's match is null.
                MatchDetailsActivity matchDetailsActivity = (MatchDetailsActivity) target;
                int matchDefaultId = MatchDetailsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(matchDetailsActivity, "this$0");
                Intent intent = new Intent(matchDetailsActivity, ChatActivity.class);
                StringBuilder builder = new StringBuilder("");
                Match match = matchDetailsActivity.match;
                Intrinsics.checkNotNull(match);
                Protest protest = match.getProtest();
                // The assignment inside the condition reuses the user local. If the protest or its
                // user is missing, userId stays null.
                if (protest != null && (user = protest.getUser()) != null) {
                    userId = user.getId();
                }
                // StringBuilder.append writes a null Integer as the text "null", so the id extra
                // is always a string; for example, 42 becomes "42".
                builder.append(userId);
                intent.putExtra("id", builder.toString());
                Match match2 = matchDetailsActivity.match;
                Intrinsics.checkNotNull(match2);
                Protest protest2 = match2.getProtest();
                // Name and avatar fall back to null extras under the same conditions: a missing
                // protest or a missing user.
                intent.putExtra("name", (protest2 == null || (user = protest2.getUser()) == null) ? null : user.getUsername());
                Match match3 = matchDetailsActivity.match;
                Intrinsics.checkNotNull(match3);
                Protest protest3 = match3.getProtest();
                if (protest3 != null) {
                    User user3 = protest3.getUser();
                    if (user3 != null) {
                        avatar = user3.getImage();
                    }
                }
                intent.putExtra("avatar", avatar);
                // This action always sends the fixed targetType value "user" alongside the id.
                intent.putExtra("targetType", "user");
                matchDetailsActivity.startActivity(intent);
                return;
            case 1:
                PostsListActivity postsListActivity = (PostsListActivity) target;
                int postsDefault = PostsListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(postsListActivity, "this$0");
                postsListActivity.finish();
                return;
            case 2:
                ReportDialog reportDialog = (ReportDialog) target;
                int reportDefault = ReportDialog.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(reportDialog, "this$0");
                BosterApi bosterApi = ApiClient.getInstance().getService();
                // Both reason and reportId must already be set on the dialog; checkNotNull throws
                // before any request is built if either is null.
                String reason = reportDialog.reason;
                Intrinsics.checkNotNull(reason);
                Integer reportId = reportDialog.reportId;
                Intrinsics.checkNotNull(reportId);
                // The free-text message from edtMessage is sent as it is, so it may be empty.
                bosterApi.reportContent(reason, reportId, ((EditText) reportDialog.findViewById(R.id.edtMessage)).getText().toString()).enqueue(new ReportCallback(reportDialog));
                return;
            case 3:
                ProfileFragment profileFragment = (ProfileFragment) target;
                int profileDefault = ProfileFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                Intent intent2 = new Intent(profileFragment.getContext(), CompetitionsListActivity.class);
                // ownerCompetitions is passed as the int 1, not as a boolean.
                intent2.putExtra("ownerCompetitions", 1);
                profileFragment.startActivity(intent2);
                return;
            default:
                AddClanFragment addClanFragment = (AddClanFragment) target;
                int noClan = AddClanFragment.NO_CLAN;
                Intrinsics.checkNotNullParameter(addClanFragment, "this$0");
                // Guidelines are always shown and the crop box keeps a fixed aspect ratio.
                // validate() checks these options before they are packed into the bundle.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.fixAspectRatio = true;
                Context context = addClanFragment.requireContext();
                options.validate();
                // 123 is the request code of the crop result
                Bundle cropBundle = new Bundle();
                // A null source is stored under the source key, so the crop activity starts
                // without an input image in the bundle.
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                // Started from the fragment, so the result returns to the fragment's
                // onActivityResult rather than to the host activity's.
                addClanFragment.startActivityForResult(new Intent().setClass(context, CropImageActivity.class).putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle), 123);
        }
    }
}
