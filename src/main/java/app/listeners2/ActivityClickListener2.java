/*
 * Routes a click to one of eight actions chosen by the constructor's kind value. Each action casts
 * target to the one screen class it expects, then opens an external rules page, shares a news
 * item, closes the product or upload screen, toggles live-stream controls, launches the image
 * cropper, opens the basket, or picks the live option "continueLive". Kind and target are fixed at
 * construction, so a mismatched pair only fails with ClassCastException when the view is clicked.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.live.AddLiveFragment;
import app.ui2.ProfileFragment;
import app.widgets.LoadingOverlay;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.NewsDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.BasketActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.EditProfileActivity;
import android.os.Bundle;

/**
 * Click listener shared by several screens; {@code kind} selects the action run on {@code target}.
 */
public final class ActivityClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 6 have their own case and every other value, negative or
     * above 6, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime class must be the one cast in the case for kind, e.g.
     * kind 1 needs a NewsDetailsActivity.
     */
    public final Object target;

    public ActivityClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Context activity = (AddCompetitionActivity) target;
                // ACTION_VIEW with a web URI lets the system choose a browser; if no app can
                // handle it, startActivity throws ActivityNotFoundException, which is not caught
                // here.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://tournament.example/app/tournament/rules?lang=fa"));
                activity.startActivity(intent);
                return;
            }
            case 1: {
                NewsDetailsActivity activity = (NewsDetailsActivity) target;
                int id = activity.newsId;
                Intent intent = new Intent("android.intent.action.SEND");
                // The news id fills the format argument of share_news_text, so id 42 yields that
                // text with 42 in place of the placeholder.
                String string = activity.getString(R.string.share_news_text, Integer.valueOf(id));
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", string);
                // createChooser wraps the SEND intent so the user picks the receiving app from a
                // list titled with share_news.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_news)));
                return;
            }
            case 2: {
                Activity activity = (ProductDetailsActivity) target;
                activity.finish();
                return;
            }
            case 3: {
                AddVideoFromPhoneActivity activity = (AddVideoFromPhoneActivity) target;
                LoadingOverlay loadingOverlay = activity.progressView;
                // progressView can be null, so it is dismissed only when present; the screen is
                // finished either way.
                if (loadingOverlay != null) {
                    loadingOverlay.dismiss();
                }
                activity.finish();
                return;
            }
            case 4: {
                LiveDetailsActivity activity = (LiveDetailsActivity) target;
                // The flag is flipped and the click time stored before setControlsVisible applies
                // the new flag, so the stored state and the visible controls change together.
                activity.toggled = !activity.toggled;
                activity.toggleTime = System.currentTimeMillis();
                activity.setControlsVisible(activity.toggled);
                return;
            }
            case 5: {
                ComponentActivity activity = (EditProfileActivity) target;
                // Cropper options for a fixed 32:15 frame with guidelines shown; validate() checks
                // these values before they are handed to CropImageActivity.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.aspectRatioX = 32;
                options.aspectRatioY = 15;
                options.fixAspectRatio = true;
                options.fixAspectRatio = true;
                options.validate();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                // CropImageActivity reads its source and options from a Bundle stored under
                // CROP_IMAGE_EXTRA_BUNDLE, so these key names must match what it expects.
                Bundle cropBundle = new Bundle();
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE",
                        cropBundle);
                // Request code 157 identifies this crop when the result comes back to
                // EditProfileActivity, so its result handling must check the same number.
                activity.startActivityForResult(intent, 157);
                return;
            }
            case 6: {
                Fragment fragment = (ProfileFragment) target;
                // getContext() is null once the fragment is detached, so this relies on the click
                // arriving while ProfileFragment is attached.
                fragment.startActivity(new Intent(fragment.getContext(), BasketActivity.class));
                return;
            }
            default: {
                // Reached for any kind not matched above, so an unexpected kind still ends up
                // casting target to AddLiveFragment.
                AddLiveFragment fragment = (AddLiveFragment) target;
                fragment.selectOption("continueLive");
            }
        }
    }
}
