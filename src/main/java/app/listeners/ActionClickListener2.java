/*
 * Routes one click handler to several screens. The constructor stores a kind number and an owner,
 * and onClick casts the owner to the type that kind expects. Depending on the kind, it closes a
 * screen, opens a modal or sheet, posts a live comment, or marks a chosen coin option. The owner
 * field's declared type is a view interface, and each branch casts it down. A kind and owner that
 * do not match fail with a ClassCastException on the first click, not when the listener is built.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dialogs.SubmitResultModal;
import app.dialogs.ThemePickerSheet;
import app.listeners3.CommentCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.MatchmakingFragment;
import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.views.activities.NotificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.GroupMatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {
    // Selects which screen's click action runs
    public final int kind;

    public final View.OnCreateContextMenuListener listener;

    @Override
    public final void onClick(final View v) {
        // Owner types by kind: 0 NotificationActivity, 1 GroupMatchDetailsActivity, 2
        // LiveCameraPublishActivity, 3 ProfileActivity, 4 MatchmakingFragment, and any other value
        // MessageDialog.
        switch (this.kind) {
            case 0:
                NotificationActivity this$0 = (NotificationActivity) this.listener;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;

            case 1:
                GroupMatchDetailsActivity this$02 = (GroupMatchDetailsActivity) this.listener;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Match match = this$02.match;
                // Both the match and its id must be loaded before this button is used; a null in
                // either fails here, and the modal does not open.
                Intrinsics.checkNotNull(match);
                Integer matchId = match.getId();
                Intrinsics.checkNotNull(matchId);
                SubmitResultModal modal = SubmitResultModal.Factory.newInstance(
                        "groupMatchProtest", null,
                        matchId, null, this$02.protestSubmissionCost);
                modal.show(this$02.getSupportFragmentManager(), null);
                return;

            case 2:
                LiveCameraPublishActivity this$03 = (LiveCameraPublishActivity) this.listener;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The text is read before the field is disabled. The field and the send button
                // both stay disabled after this method returns, so a second tap cannot send the
                // same comment again, and nothing here re-enables them.
                String comment = ((EditText) this$03.findCachedViewById(R.id.edtComment)).getText().toString();
                ((EditText) this$03.findCachedViewById(R.id.edtComment)).setEnabled(false);
                ((ImageView) this$03.findCachedViewById(R.id.btnSendComment)).setEnabled(false);
                BosterApi api = ApiClient.getInstance().getService();
                Intrinsics.checkNotNullExpressionValue(api, "apiService");
                // The request runs asynchronously, and CommentCallback, which holds the activity,
                // handles its result.
                BosterApi.Defaults.addLiveComment(api, this$03.liveId, comment).enqueue(new CommentCallback(this$03));

                return;
            case 3:
                ProfileActivity this$04 = (ProfileActivity) this.listener;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                ThemePickerSheet sheet = new ThemePickerSheet();
                sheet.show(this$04.getSupportFragmentManager(), null);
                return;

            case 4:
                MatchmakingFragment this$05 = (MatchmakingFragment) this.listener;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // The clicked view's tag holds an index into selectedIds as text. For example, a
                // tag of "2" reads selectedIds.get(2), and if that value is 50, currentPage
                // becomes 50. A missing or non-numeric tag throws NumberFormatException.
                // DialogClickListener kind 6 treats a currentPage of 0 as no coin choice and sends
                // this value with the matchmaking signup.
                Object room = this$05.selectedIds.get(Integer.parseInt(String.valueOf(v.getTag())));
                Intrinsics.checkNotNullExpressionValue(room, "rooms[index]");
                this$05.currentPage = ((Number) room).intValue();
                // All four coin boxes are reset to the unselected shape before the clicked view
                // gets the selected shape, so only the clicked one looks chosen. Each lookup is
                // skipped when the fragment has no view.
                View view3 = this$05.getView();
                if (view3 != null) {
                    LinearLayout layoutCoin1 = (LinearLayout) view3.findViewById(R.id.layoutCoin1);
                    if (layoutCoin1 != null) {
                        layoutCoin1.setBackgroundResource(R.drawable.shape_buy_coin);
                    }
                }
                View view4 = this$05.getView();
                if (view4 != null) {
                    LinearLayout layoutCoin2 = (LinearLayout) view4.findViewById(R.id.layoutCoin2);
                    if (layoutCoin2 != null) {
                        layoutCoin2.setBackgroundResource(R.drawable.shape_buy_coin);
                    }
                }
                View view5 = this$05.getView();
                if (view5 != null) {
                    LinearLayout layoutCoin3 = (LinearLayout) view5.findViewById(R.id.layoutCoin3);
                    if (layoutCoin3 != null) {
                        layoutCoin3.setBackgroundResource(R.drawable.shape_buy_coin);
                    }
                }
                View view6 = this$05.getView();
                if (view6 != null) {
                    LinearLayout layoutCoin4 = (LinearLayout) view6.findViewById(R.id.layoutCoin4);
                    if (layoutCoin4 != null) {
                        layoutCoin4.setBackgroundResource(R.drawable.shape_buy_coin);
                    }
                }
                v.setBackgroundResource(R.drawable.shape_buy_coin_selected);
                return;
            default:
                MessageDialog d = (MessageDialog) this.listener;

                Intrinsics.checkNotNullParameter(d, "$d");
                d.dismiss();
                return;
        }
    }

    /**
     * The owner comes first and the kind second, the reverse of ButtonClickListener and
     * DialogClickListener.
     */
    public ActionClickListener2(final View.OnCreateContextMenuListener listener, int n) {
        kind = n;
        this.listener = listener;
    }
}
