/*
 * Routes clicks from several unrelated screens through one listener class. The action id fixed at
 * construction picks a case, and that case casts the stored object to the screen or dialog it
 * expects and acts on it: it closes something, shows a dialog, starts a share chooser or the image
 * cropper, sends the favorite tags, or switches the home feed to most-liked and reloads. Both
 * fields are final, so one instance repeats the same action on the same object on every click.
 * ThemedActivity uses case 0 as the close button of its authentication-step error dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.dialogs.CategoryModalFragment;
import app.listeners3.FavoriteTagsCallback2;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.HomeFragment;
import app.widgets.LoadingDialog;
import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.FavoriteTagsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddUtilityBillActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import android.os.Bundle;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as View.OnCreateContextMenuListener because activities, fragments and dialogs all
     * implement that interface, so each screen cast below fits. The real type must match the case
     * that action selects, or the cast throws ClassCastException at click time.
     */
    public final View.OnCreateContextMenuListener menuListener;

    /**
     * Unlike the sibling listeners, this constructor takes the object first and the action id
     * second; swapping the arguments does not compile, since the types differ.
     */
    public MenuItemClickListener( View.OnCreateContextMenuListener menuListener, int action) {
        this.action = action;
        this.menuListener = menuListener;
    }

    @Override
    public final void onClick(View v) {

        // the action id decides what the target is and what the click does
        switch (action) {
            case 0:
                MessageDialog alert = (MessageDialog) menuListener;
                // A null object throws here, before any work is done; each case starts with the
                // same check.
                Intrinsics.checkNotNullParameter(alert, "$alert");
                alert.dismiss();

                break;

            case 1:
                CompetitionDetailsActivity this_1 = (CompetitionDetailsActivity) menuListener;
                Intrinsics.checkNotNullParameter(this_1, "this$0");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The competition id is passed as a string to the format placeholder of
                // share_competition_text; for example, id 42 is passed as "42".
                String shareBody = this_1.getString(R.string.share_competition_text, String.valueOf(this_1.competitionId));
                Intrinsics.checkNotNullExpressionValue(shareBody, "getString(R.string.share\u2026n_text, \"$competitionId\")");
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Wrapping the intent in a chooser makes the system ask which app receives the
                // plain-text message, with share_competition as the chooser title.
                this_1.startActivity(Intent.createChooser(shareIntent, this_1.getString(R.string.share_competition)));
                break;
            case 2:
                AddShopActivity this_2 = (AddShopActivity) menuListener;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                this_2.finish();
                break;

            case 3:
                AddVideoFromPhoneActivity this_3 = (AddVideoFromPhoneActivity) menuListener;
                Intrinsics.checkNotNullParameter(this_3, "this$0");
                CategoryModalFragment.Factory.newInstanceWithDefault(null, 3).show(this_3.getSupportFragmentManager(), null);
                break;


            case 4:
                FavoriteTagsActivity this_4 = (FavoriteTagsActivity) menuListener;
                Intrinsics.checkNotNullParameter(this_4, "this$0");

                // The loading dialog is stored on the activity before the request starts, and the
                // callback below is handed that same activity.
                this_4.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) this_4.findCachedViewById(R.id.rootView), false);

                BosterApi apiService = ApiClient.getInstance().getService();
                ArrayList<String> tagsList = ((CustomTagBox) this_4.findCachedViewById(R.id.tagBox)).getTags();
                // Gson turns the tag list into a JSON array string: tags fifa and pes become
                // ["fifa","pes"], and an empty box gives []. That string is what addFavoriteTags
                // sends.
                String tags = new Gson().toJson(tagsList);
                // enqueue runs the request asynchronously and delivers the outcome to
                // FavoriteTagsCallback2 later, so this click returns at once.
                apiService.addFavoriteTags(tags).enqueue(new FavoriteTagsCallback2(this_4));
                break;

            case 5:
                AddUtilityBillActivity this_5 = (AddUtilityBillActivity) menuListener;
                Intrinsics.checkNotNullParameter(this_5, "this$0");

                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.validate();
                Intent intent = new Intent();
                intent.setClass(this_5, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                // No source image is set; only the validated options travel to the crop screen,
                // inside the bundle stored under CROP_IMAGE_EXTRA_BUNDLE.
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle);
                // The crop result returns to this activity's onActivityResult with request code
                // 157. The bill screen's other crop button, in PostActionClickListener, uses 156,
                // so the two results can be told apart.
                this_5.startActivityForResult(intent, 157);

                break;



            // Every action id not matched above lands here, so any id other than 0 to 5 requires a
            // HomeFragment.
            default:
                HomeFragment this_6 = (HomeFragment) menuListener;
                Intrinsics.checkNotNullParameter(this_6, "this$0");
                // hideSortIndicators runs first, so it cannot undo the marker made visible below.
                this_6.hideSortIndicators();

                 View view = null;
                // A fragment has no view before its view is created or after it is destroyed. In
                // that case no marker is shown, but the sort still changes.
                if(this_6.getView() != null)
                    view = this_6.getView().findViewById(R.id.viewSortPopular);
                if (view != null) view.setVisibility(View.VISIBLE);
                // Sort by likes, highest first. Both fields are assigned before loadPosts(true) is
                // called, so the load starts with the new sort in place.
                this_6.sortKey = "likes_count";
                this_6.sortOrder = "DESC";
                this_6.loadPosts(true);
                break;

           }
    }
}
