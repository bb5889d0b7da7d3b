/*
 * Handles clicks for several screens through one listener, choosing the action by the integer kind
 * given at construction and casting the stored target to the screen type that kind expects. If the
 * kind and the target's type do not match, a ClassCastException is thrown on click. Kind 0 checks
 * the coin entry and sends a withdrawal request. Kinds 1, 2 and 4 close their activity. Kind 3
 * hands the chosen video to a separate editor app. Kind 5 opens the matches list from the profile,
 * and every other kind opens the map from the shop screen.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks.ChannelValidator;
import app.listeners2.CaseClickListener;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui.handlers.ActivityClickListener2;
import app.ui.shop.ShopMainFragment;
import app.ui2.ProfileFragment;
import app.widgets.LoadingDialog;
import app.widgets.MessageDialog;
import ir.welrovik.app.android.boster.play.views.activities.coin.WithdrawalMainActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchesListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrdersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.EditProfileActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;

public final class ViewClickHandler  implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 5 falls to the default branch, which
     * expects a ShopMainFragment target.
     */
    public final  int kind;
    /**
     * Must be an instance of the class that the chosen kind casts to; it is cast on every click,
     * not checked at construction.
     */
    public final  Object target;

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                WithdrawalMainActivity activity = (WithdrawalMainActivity) this.target;
                int withdrawalDefault = WithdrawalMainActivity.defaultValue;
                // The cast above lets null through, so this call is what fails on a null target,
                // before any view is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // ChannelValidator's check on the coins field decides whether the error toast is
                // shown and the request skipped.
                boolean output = ChannelValidator.isTextEqual(
                        (CustomEditText) activity.findCachedViewById(ir.welrovik.app.android.boster.play.R.id.cedtCoins), "");
                // Acts as a flag: 1 lets the request go ahead, and the check above sets it to 0 to
                // stop it.
                int valid = 1;
                if (output) {
                    Toast.makeText(
                            activity, ir.welrovik.app.android.boster.play.R.string.error_coins, Toast.LENGTH_SHORT
                    ).show();
                    valid = 0;
                }
                if (valid != 0) {
                    int coins;
                    // The text is trimmed before parsing, so " 250 " gives 250. Text such as
                    // "12a", or a number outside int range, throws NumberFormatException and
                    // returns through the same error toast.
                    try {
                        coins = Integer.parseInt(StringsKt.trim(((CustomEditText) activity.findCachedViewById(
                                        ir.welrovik.app.android.boster.play.R.id.cedtCoins)).getText()
                        ).toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(
                                activity, ir.welrovik.app.android.boster.play.R.string.error_coins, Toast.LENGTH_SHORT
                        ).show();
                        return;
                    }
                    String desc = StringsKt.trim(((CustomEditText) activity.findCachedViewById(
                            ir.welrovik.app.android.boster.play.R.id.cedtDesc)).getText()).toString();
                    // The loading dialog is stored on the activity's progressHelper and created
                    // only after both fields are read, so an input error never leaves a dialog
                    // showing.
                    activity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) activity.findCachedViewById(
                            ir.welrovik.app.android.boster.play.R.id.rootView), false
                    );
                    // The call is queued asynchronously. WithdrawalRequestCallback gets the
                    // activity and handles the reply after onClick has returned.
                    ApiClient.getInstance().getService().submitWithdrawalRequest(coins, desc).enqueue(new WithdrawalRequestCallback(activity));
                }
                return;
            case 1:
                Activity activity2 = (MatchesListActivity) this.target;
                int matchesDefault = MatchesListActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Kinds 1, 2 and 4 only finish their activity, which returns the user to the
                // previous screen.
                activity2.finish();
                return;
            case 2:
                Activity activity3 = (OrdersListActivity) this.target;
                int ordersInit = OrdersListActivity.INIT_VALUE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.finish();
                return;
            case 3:
                AddVideoFromPhoneActivity activity5 = (AddVideoFromPhoneActivity) this.target;
                int defaultCode = AddVideoFromPhoneActivity.defaultCode;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                // Hands the selected video to the separate editor app; offers to install it when missing
                try {
                    Intent intent = new Intent();
                    intent.setClassName("ir.welrovik.app.android.boster.edit",
                            "ir.welrovik.app.android.boster.edit.EditVideoActivity");
                    // Holds at most one path. If videoFile or its path is null, the list stays
                    // empty and the editor is still launched.
                    ArrayList list = new ArrayList();
                    File file = activity5.videoFile;
                    if (file != null) {
                        String path = file.getPath();
                        if (path != null) {
                            list.add(path);
                        }
                    }
                    intent.putExtra("videos", list);
                    // Because the intent names an explicit class in another package, launching
                    // throws ActivityNotFoundException when that app is not installed, which leads
                    // to the catch below.
                    activity5.resultLauncher.launch(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    MessageDialog alertDialog = new MessageDialog(activity5);
                    alertDialog.setTitle(activity5.getString(ir.welrovik.app.android.boster.play.R.string.boster_edit_plugin_title));
                    ((TextView) alertDialog.findViewById(ir.welrovik.app.android.boster.play.R.id.txtMessage)).setText(ir.welrovik.app.android.boster.play.R.string.boster_edit_plugin_message);
                    // The install button delegates to ActivityClickListener2 with kind 4 and this
                    // activity. The cancel button goes to CaseClickListener with the dialog and
                    // case 2.
                    alertDialog.setFirstButton(ir.welrovik.app.android.boster.play.R.string.install,
                            new ActivityClickListener2(
                                    4,
                                    activity5
                            ));
                    alertDialog.setSecondButton(ir.welrovik.app.android.boster.play.R.string.cancel,
                            new CaseClickListener(
                                    alertDialog,
                                    2
                            ));

                    alertDialog.show();
                    return;
                }
                return;
            case 4:
                Activity activity6 = (EditProfileActivity) this.target;
                int defaultCode2 = EditProfileActivity.defaultCode;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                activity6.finish();
                return;
            case 5:
                androidx.fragment.app.Fragment fragment = (ProfileFragment) this.target;
                int zeroValue = ProfileFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The intent is built from the fragment's context. The "myMatches" extra is sent
                // as the string "1", not as a boolean or int.
                Intent intent = new Intent(fragment.getContext(),
                        MatchesListActivity.class);
                intent.putExtra("myMatches", "1");
                fragment.startActivity(intent);
                return;
            default:
                androidx.fragment.app.Fragment fragment2 = (ShopMainFragment) this.target;
                int defaultCode3 = ShopMainFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Uses the hosting activity as the context and sets the VIEW action explicitly,
                // even though MapActivity is named directly.
                Intent intent3 = new Intent(fragment2.getActivity(), MapActivity.class);
                intent3.setAction("android.intent.action.VIEW");
                fragment2.startActivity(intent3);
                return;
        }
    }
}
