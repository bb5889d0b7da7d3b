/*
 * Routes a click to one of eight actions chosen by kind, casting owner to the type that action
 * needs; owner is held as ComponentCallbacks so the service, activities and fragments all fit one
 * field, and a mismatched pair fails with ClassCastException. The actions remove the service's
 * extra overlay view, show the air-drop type picker, delete a competition, open shop creation,
 * start image cropping, open the profile, send a message to a competition, or start an image air
 * drop.
 */
package app.callbacks;

import android.content.ComponentCallbacks;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddBirthCertificateActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.ui.competition.CompetitionMessageFragment;
import app.ui.competition.SendMessageCallback;
import app.dialogs.SelectAirDropTypeFragment;
import app.ui2.GameMainFragment;
import app.listeners2.RemoveCompetitionCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class NavigationClickListener implements View.OnClickListener {
	/**
	 * Values 0 to 6 pick a case below; any other value treats owner as a
	 * SelectAirDropTypeFragment.
	 */
	public final int kind;
	public final ComponentCallbacks owner;

	public NavigationClickListener(ComponentCallbacks owner, int i) {
		this.kind = i;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				OnScreenControllerService service = (OnScreenControllerService) owner;
				Intrinsics.checkNotNullParameter(service, "this$0");
				WindowManager windowManager = service.windowManager;
				// With no window manager the extra view stays in place; removeViewImmediate
				// removes it synchronously rather than on a later pass.
				if (windowManager != null) {
					windowManager.removeViewImmediate(service.extraView);
					break;
				}
				break;
			}
			case 1: {
				AirDropsListActivity activity = (AirDropsListActivity) owner;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				SelectAirDropTypeFragment fragment = new SelectAirDropTypeFragment();
				fragment.show(activity.getSupportFragmentManager(), null);
				break;
			}
			case 2: {
				AddCompetitionActivity activity = (AddCompetitionActivity) owner;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				BosterApi apiService = ApiClient.getInstance().getService();
				// The delete request runs asynchronously, and RemoveCompetitionCallback, holding
				// the activity, handles its outcome.
				apiService.deleteCompetition(activity.competitionId).enqueue(new RemoveCompetitionCallback(activity));
				break;
			}
			case 3: {
				ShopDetailsActivity activity = (ShopDetailsActivity) owner;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// AddShopActivity is started for a result under request code 123, which comes back
				// to this activity's onActivityResult.
				activity.startActivityForResult(new Intent(activity, AddShopActivity.class), 123);
				break;
			}
			case 4: {
				AddBirthCertificateActivity activity = (AddBirthCertificateActivity) owner;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// Built the same way as the ID-card crop launch in MenuClickListener: guidelines
				// on, a null source, and request code 156 for the result.
				CropImageOptions options = new CropImageOptions();
				options.guidelines = CropImageView.Guidelines.ON;
				options.validate();
				Intent intent = new Intent();
				intent.setClass(activity, CropImageActivity.class);
				Bundle cropBundle = new Bundle();
				cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
				cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
				intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE",
						cropBundle);
				activity.startActivityForResult(intent, 156);
				break;
			}
			case 5: {
				GameMainFragment fragment = (GameMainFragment) owner;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.startActivity(new Intent(fragment.getActivity(), ProfileActivity.class));
				break;
			}
			case 6: {
				CompetitionMessageFragment fragment = (CompetitionMessageFragment) owner;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// The message may only be sent when the input is not empty
				int valid = 1;
				// valid acts as a flag: an empty message shows error_fill_message and clears it,
				// so neither the loading dialog nor the request follows.
				if (ChannelValidator.isTextEqual((CustomEditText) fragment.findCachedView(R.id.cedtMessage), "")) {
					Toast.makeText(fragment.requireActivity(), R.string.error_fill_message, Toast.LENGTH_SHORT).show();
					valid = 0;
				}
				if (valid != 0) {
					// A loading dialog is created on the root layout before the request starts and
					// is kept in the fragment's presenter field.
					fragment.presenter = LoadingDialog.Factory.create(
							(CoordinatorLayout) fragment.findCachedView(R.id.layoutRoot), false);
					BosterApi apiService = ApiClient.getInstance().getService();
					// The text is read again at send time, after the emptiness check has passed.
					String text = ((CustomEditText) fragment.findCachedView(R.id.cedtMessage)).getText();
					apiService.messageAllCompetition(fragment.competitionId, text)
							.enqueue(new SendMessageCallback(fragment));
					break;
				}
				break;
			}
			default: {
				SelectAirDropTypeFragment fragment = (SelectAirDropTypeFragment) owner;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Choosing this option starts an air drop of type "image".
				fragment.startAddAirDrop("image");
				break;
			}
		}
	}
}
