/*
 * Another action-id click handler: each case casts the stored target to one screen and then opens
 * a screen, closes one, shows the currency picker, posts a comment, starts the image cropper, or
 * switches the home feed to most-viewed. ThemedActivity hands case 0 to the first button of its
 * authentication-step error dialog, which opens the authentication screen. The crop case matches
 * MenuItemClickListener case 5 except for its request code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.dialogs.CurrenciesModalFragment;
import app.listeners3.CommentSendCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.HomeFragment;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.FavoriteTagsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ChangePassActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddUtilityBillActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AuthenticationActivity;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class PostActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be of the type that the action's case casts to; null fails the not-null check that
     * follows each cast.
     */
    public final Object target;

    public PostActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        // the action id decides which screen the target is and what the click does
        switch (action) {
            case 0:
                ThemedActivity this_ = (ThemedActivity) target;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Starts authentication on top of the current screen without finishing it, so back
                // returns here.
                Intent i = new Intent(this_, AuthenticationActivity.class);
                this_.startActivity(i);
                break;

            case 1:
                CompetitionDetailsActivity this_1 = (CompetitionDetailsActivity) target;
                Intrinsics.checkNotNullParameter(this_1, "this$0");
                this_1.finish();
                break;
            case 2:
                AddProductActivity this_2 = (AddProductActivity) target;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                // A fresh picker dialog is created on each click and shown without a fragment tag.
                new CurrenciesModalFragment().show(this_2.getSupportFragmentManager(), null);
                break;

            case 3:
                FavoriteTagsActivity this_3 = (FavoriteTagsActivity) target;
                Intrinsics.checkNotNullParameter(this_3, "this$0");
                this_3.finish();
                break;

            case 4:
                PostDetailsActivity this_4 = (PostDetailsActivity) target;
                Intrinsics.checkNotNullParameter(this_4, "this$0");

                // The text is read as is, with no length check here, so an empty field is sent as
                // an empty comment.
                String comment = this_4.edtComment.getText().toString();
                int postId =this_4.postId;

                // The field and send button are disabled before the request starts, so while they
                // stay disabled a second tap cannot post the same text again. Turning them back on
                // is not done in this method.
                this_4.edtComment.setEnabled(false);
                this_4.btnSendComment.setEnabled(false);

                // Reply flag: 1 only when the screen's source is exactly "comment"; a null or any
                // other source sends 0. For example, source "post" leads to addComment("post",
                // postId, text, 0).
                boolean replyComment = this_4.source != null && this_4.source.equals("comment");
                BosterApi apiService = ApiClient.getInstance().getService();
                apiService.addComment("post", postId , comment , replyComment?1:0).enqueue(new CommentSendCallback(this_4));
                break;

            case 5:
                ProfileActivity this_5 = (ProfileActivity) target;
                Intrinsics.checkNotNullParameter(this_5, "this$0");

                Intent pass = new Intent(this_5,ChangePassActivity.class);
                this_5.startActivity(pass);
                break;


            case 6:
                AddUtilityBillActivity this_6 = (AddUtilityBillActivity) target;
                Intrinsics.checkNotNullParameter(this_6, "this$0");

                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.validate();
                Intent intent = new Intent();
                intent.setClass(this_6, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle);
                // Request code 156 separates this crop from the 157 used by MenuItemClickListener
                // on the same screen when the result reaches onActivityResult.
                this_6.startActivityForResult(intent, 156);

                break;

            // All other action ids end here and need a HomeFragment.
            default:
                HomeFragment this_7 = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(this_7, "this$0");
                this_7.hideSortIndicators();

                View view = null;
                if(this_7.getView() != null)
                    view = this_7.getView().findViewById(R.id.viewSortMostViewd);
                if (view != null) view.setVisibility(View.VISIBLE);
                // Sort by view count, highest first; both fields are set before loadPosts(true) is
                // called.
                this_7.sortKey = "views_count";
                this_7.sortOrder = "DESC";
                this_7.loadPosts(true);
                break;




        }
    }
}
