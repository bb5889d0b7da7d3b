/*
 * Carries out one screen's action for a click, with type choosing among eight owners. The actions
 * are closing an activity, pausing a live camera stream, opening the advertise request screen,
 * highlighting a console choice, applying a cost filter, or asking for a username to join a team.
 * Each branch casts owner to the class it needs, so the owner must match the type or onClick
 * throws ClassCastException. Any type other than 0 to 6 lands on the TeamListModal branch. The
 * listener keeps no state, and changes are made on the owner and, in the console branch, on the
 * clicked view.
 */
package app.callbacks2;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import app.dialogs.TeamListModal;
import app.dialogs.TextSubmitListener;
import app.ui2.MatchmakingFragment;
import app.widgets.TextInputDialog;

import com.pedro.rtplibrary.base.Camera1Base;

import dialogs.CompetitionFilterDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.AdvertiseRequestActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserVerificationHelpActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public ViewClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch(this.type) {
            case 0:
                BuyCoinActivity buyCoinActivity = (BuyCoinActivity) this.owner;
                int unsetValue = BuyCoinActivity.UNSET;
                Intrinsics.checkNotNullParameter(buyCoinActivity, "this$0");
                buyCoinActivity.finish();
                return;

            case 1:
                MatchDetailsActivity matchDetailsActivity = (MatchDetailsActivity) this.owner;
                int matchDefaultValue = MatchDetailsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(matchDetailsActivity, "this$0");
                matchDetailsActivity.finish();
                // break leaves the switch just as return does, since nothing follows the switch.
                break;

            case 2:
                LiveCameraPublishActivity liveCameraPublishActivity = (LiveCameraPublishActivity) this.owner;
                int noValue = LiveCameraPublishActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(liveCameraPublishActivity, "this$0");

                Camera1Base cameraBase = liveCameraPublishActivity.camera;

                boolean isStreaming;

                // A null camera counts as not streaming, so the click then does nothing.
                if (cameraBase != null && cameraBase.isStreaming()) {
                    isStreaming = true;
                } else {
                    isStreaming = false;
                }

                if (isStreaming) {
                    // isResume is set before stopStreaming() is called, so it already holds true
                    // while that method runs.
                    liveCameraPublishActivity.isResume = true;
                    liveCameraPublishActivity.stopStreaming();
                }
                return;
            case 3:
                ProfileActivity profileActivity = (ProfileActivity) this.owner;
                int profileDefaultValue = ProfileActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");

                // ProfileActivity stays open underneath, and the new screen is pushed on top.
                profileActivity.startActivity(new Intent(profileActivity, AdvertiseRequestActivity.class));
                return;
            case 4:
                UserVerificationHelpActivity verificationHelpActivity = (UserVerificationHelpActivity) this.owner;
                int verificationDefaultValue = UserVerificationHelpActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(verificationHelpActivity, "this$0");
                verificationHelpActivity.finish();
                return;
            case 5:
                MatchmakingFragment matchmakingFragment = (MatchmakingFragment) this.owner;
                int defaultCode = MatchmakingFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(matchmakingFragment, "this$0");
                // Reset every console icon, then highlight the clicked one
                int size = matchmakingFragment.consoleIcons.size() - 1;
                if (0 <= size) {
                    int index = 0;
                    while (true) {
                        int next = index + 1;
                        matchmakingFragment.consoleIcons.get(index).setBackgroundResource(R.drawable.shape_console);
                        matchmakingFragment.consoleIcons.get(index).clearColorFilter();
                        if (next > size) {
                            break;
                        }
                        index = next;
                    }
                }
                // The clicked view must be an ImageView, because it is cast below to set the color
                // filter and read its tag.
                View view = v;
                view.setBackgroundResource(R.drawable.shape_console_selected);
                ImageView imgIcon = (ImageView) view;
                Resources resources = matchmakingFragment.getResources();
                Resources.Theme theme = matchmakingFragment.requireContext().getTheme();
                int[] attrs = {R.attr.colorSecondary};
                // The theme attribute colorSecondary is resolved to a color resource id. If it is
                // not a resource reference, getResourceId returns the default -1 and getColor then
                // throws Resources.NotFoundException.
                TypedArray array = theme.obtainStyledAttributes(attrs);
                Intrinsics.checkNotNullExpressionValue(array, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
                int colorId = array.getResourceId(0, -1);
                // The array is recycled only after colorId has been read from it, since a recycled
                // TypedArray must not be used again.
                array.recycle();
                imgIcon.setColorFilter(resources.getColor(colorId), PorterDuff.Mode.SRC_IN);
                // The tag names the chosen option. A view without a tag stores the text "null".
                matchmakingFragment.selectedOption = String.valueOf(imgIcon.getTag());
                return;
            case 6:
                CompetitionFilterDialog competitionFilterDialog = (CompetitionFilterDialog) this.owner;
                int defaultId = CompetitionFilterDialog.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(competitionFilterDialog, "this$0");
                CompetitionFilterDialog.CompetitionFilterListener competitionFilterListener = competitionFilterDialog.listener;
                // The filter listener is optional, and the dialog closes whether or not one is
                // set. The listener receives the text of the from and to cost fields, in that
                // order.
                if (competitionFilterListener != null) {
                    competitionFilterListener.onCompetitionFilterChanged(((CustomEditText) competitionFilterDialog.getCachedView(R.id.cedtCostFrom)).getText(), ((CustomEditText) competitionFilterDialog.getCachedView(R.id.cedtCostTo)).getText());
                }
                competitionFilterDialog.dismiss();
                return;
            default:
                TeamListModal teamListModal = (TeamListModal) this.owner;
                int teamDefaultValue = TeamListModal.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(teamListModal, "this$0");
                // The dialog is built on the hosting activity, and every text and the callback are
                // set before show(), so it opens fully configured. TextSubmitListener is
                // constructed with the modal itself.
                TextInputDialog textInputDialog = new TextInputDialog(teamListModal.requireActivity());
                String title = teamListModal.getString(R.string.request_join_team);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.request_join_team)");
                textInputDialog.titleText = title;
                String message = teamListModal.getString(R.string.enter_your_username);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.enter_your_username)");
                textInputDialog.bodyText = message;
                String sendLabel = teamListModal.getString(R.string.send_request);
                Intrinsics.checkNotNullExpressionValue(sendLabel, "getString(R.string.send_request)");
                textInputDialog.buttonText = sendLabel;
                textInputDialog.callback = new TextSubmitListener(teamListModal);
                textInputDialog.show();
                return;

        }
    }
}
