/*
 * Dispatches a click to one action chosen by the constructor's kind, casting target to the class
 * that action expects. The actions launch a 4:3 cropper, show the country picker, open a user's
 * games sheet, open the promotion screen with the user's id and name, open the rules page in a
 * browser, or choose the live option "camera". Kinds 0 to 4 have their own case, and any other
 * value reaches the default branch, which requires an AddLiveFragment.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPassActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import app.ui2.ProfileFragment;
import app.ui2.CountriesModalFragment;
import dialogs.GamesFragment;
import app.dialogs.RegisterIndividualCompModal;
import app.live.AddLiveFragment;

/**
 * Click listener shared by several screens; {@code kind} selects the action run on {@code target}.
 */
public final class ProfileActionClickListener implements View.OnClickListener {

    /**
     * Branch selector; values outside 0 to 4 all run the default case.
     */
    public final int kind;
    /**
     * Its runtime class must be the one cast in the case for kind.
     */
    public final Object target;

    public ProfileActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ComponentActivity activity = (AddCompetitionActivity) target;
                // 4:3 crop options with guidelines; validate() checks them before they are placed
                // in the bundle for CropImageActivity.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.aspectRatioX = 4;
                options.aspectRatioY = 3;
                options.fixAspectRatio = true;
                options.validate();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE",
                        cropBundle);
                // Request code 123 marks this crop's result for AddCompetitionActivity, so its
                // result handling must check the same number.
                activity.startActivityForResult(intent, 123);
                return;
            }
            case 1: {
                FragmentActivity activity = (ForgetPassActivity) target;
                // The country picker is shown as a modal over ForgetPassActivity without a
                // fragment tag.
                new CountriesModalFragment().show(activity.getSupportFragmentManager(), null);
                return;
            }
            case 2: {
                UserDetailsActivity activity = (UserDetailsActivity) target;
                User user = activity.user;
                // getId() gives a boxed value here. Checking it for null first keeps the unboxing
                // into userId from throwing, so the games sheet opens only when a user with an id
                // is loaded.
                if ((user != null ? user.getId() : null) != null) {
                    int userId = activity.user.getId();
                    GamesFragment fragment = new GamesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", userId);
                    fragment.setArguments(bundle);
                    fragment.show(activity.getSupportFragmentManager(), null);
                }
                return;
            }
            case 3: {
                ProfileFragment fragment = (ProfileFragment) target;
                Intent intent = new Intent(fragment.requireContext(), AddPromotionActivity.class);
                User user = fragment.user;
                // String.valueOf on a null id gives the text "null", so AddPromotionActivity
                // receives "null" rather than no extra when no user is loaded.
                intent.putExtra("userId", String.valueOf(user != null ? user.getId() : null));
                User nameUser = fragment.user;
                intent.putExtra("userName", nameUser != null ? nameUser.getUsername() : null);
                fragment.startActivity(intent);
                return;
            }
            case 4: {
                Fragment fragment = (RegisterIndividualCompModal) target;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://tournament.example/app/tournament/rules?lang=fa"));
                // Uses the modal fragment to open the rules page through ACTION_VIEW, so a browser
                // or other handler must exist.
                fragment.startActivity(intent);
                return;
            }
            default: {
                // Every kind without its own case lands here.
                AddLiveFragment fragment = (AddLiveFragment) target;
                fragment.selectOption("camera");
            }
        }
    }
}
