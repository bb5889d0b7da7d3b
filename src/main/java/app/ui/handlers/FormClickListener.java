/*
 * Handles form and toolbar clicks for seven screens, chosen by the kind passed at construction,
 * with target as the screen. Some cases only close a screen or navigate; one toggles the
 * instant-delivery panel, one shows a shop popup menu and one opens a match filter dialog. The
 * resend and bank-account cases follow one sequence: read or validate inputs, store a loading
 * dialog in the activity's progressHelper, then enqueue an ApiClient request whose callback
 * receives the activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.nft.AddNFTActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPhoneVerificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddBankAccountActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.callbacks.ChannelValidator;
import app.callbacks3.ShopMenuListener;
import app.listeners4.ForgetPhoneVerifyCallback;
import app.auth.BankAccountCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.ExplorerFragment;
import app.ui.competition.CompetitionMatchesFragment;
import app.widgets.LoadingDialog;
import dialogs.MatchFilterDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FormClickListener implements View.OnClickListener {
    /**
     * 0 through 5 select their screens; any other value runs the competition-matches case.
     */
    public final int kind;
    /**
     * Must be an instance of the class its kind's case casts to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public FormClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Used only by kind 4, where the failing field check sets it to 0.
        int valid = 1;
        // kind selects which screen's click this instance handles
        switch (kind) {
            case 0:
                AirDropsListActivity airDropsListActivity = (AirDropsListActivity) this.target;
                int noValue = AirDropsListActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(airDropsListActivity, "this$0");
                airDropsListActivity.finish();
                return;
            case 1:
                AddNFTActivity addNFTActivity = (AddNFTActivity) this.target;
                int zero = AddNFTActivity.ZERO;
                Intrinsics.checkNotNullParameter(addNFTActivity, "this$0");
                // A height of -2 is WRAP_CONTENT.
                if (((CheckBox) addNFTActivity.findCachedViewById(R.id.chkInstantDelivery)).isChecked()) {
                    addNFTActivity.findCachedViewById(R.id.divider).setVisibility(View.VISIBLE);
                    ((LinearLayout) addNFTActivity.findCachedViewById(R.id.layoutInstantDeliveryDesc)).setVisibility(View.VISIBLE);
                    ((TextView) addNFTActivity.findCachedViewById(R.id.tvInstantDeliveryDesc)).setText(addNFTActivity.getString(R.string.delivery_instance_desc1));
                    ((LinearLayout) addNFTActivity.findCachedViewById(R.id.layoutInstantDelivery)).getLayoutParams().height = -2;
                    return;
                }
                addNFTActivity.findCachedViewById(R.id.divider).setVisibility(View.GONE);
                ((LinearLayout) addNFTActivity.findCachedViewById(R.id.layoutInstantDeliveryDesc)).setVisibility(View.GONE);
                ((LinearLayout) addNFTActivity.findCachedViewById(R.id.layoutInstantDelivery)).getLayoutParams().height = (int) TypedValue.applyDimension(1, 60.0f, addNFTActivity.getResources().getDisplayMetrics());
                return;
            case 2:
                ShopDetailsActivity shopDetailsActivity = (ShopDetailsActivity) this.target;
                int initialPage = ShopDetailsActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(shopDetailsActivity, "this$0");
                // The clicked view anchors the popup, so it must not be null.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                PopupMenu popupMenu = new PopupMenu(shopDetailsActivity, view);
                // Both items share group 1 and order 1 and get ids 1 (report) and 2 (share shop).
                popupMenu.getMenu().add(1, 1, 1, R.string.report_title);
                popupMenu.getMenu().add(1, 2, 1, R.string.share_shop);
                popupMenu.setOnMenuItemClickListener(new ShopMenuListener(shopDetailsActivity));
                popupMenu.show();
                return;
            case 3:
                ForgetPhoneVerificationActivity forgetPhoneVerificationActivity = (ForgetPhoneVerificationActivity) this.target;
                int defaultCode = ForgetPhoneVerificationActivity.defaultCode;
                Intrinsics.checkNotNullParameter(forgetPhoneVerificationActivity, "this$0");
                // The number comes from the phone extra of the launching intent; without that
                // extra the click does nothing.
                String stringExtra = forgetPhoneVerificationActivity.getIntent().getStringExtra("phone");
                if (stringExtra != null) {
                    CoordinatorLayout rootView = (CoordinatorLayout) forgetPhoneVerificationActivity.findCachedViewById(R.id.rootView);
                    forgetPhoneVerificationActivity.progressHelper = LoadingDialog.Factory.show(rootView, false);
                    // Sends the recovery request again for that number, and the callback gets only
                    // the activity.
                    ApiClient.getInstance().getService().requestPasswordRecovery(stringExtra, "1").enqueue(new ForgetPhoneVerifyCallback(forgetPhoneVerificationActivity));
                    return;
                }
                return;
            case 4:
                AddBankAccountActivity addBankAccountActivity = (AddBankAccountActivity) this.target;
                int defaultId = AddBankAccountActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(addBankAccountActivity, "this$0");
                // Fields are checked in the order bank name, IBAN, card number, and only the first
                // failure is reported. Example: a 4-character IBAN fails the five-character
                // minimum, so error_iban shows and the card number is not checked.
                if (ChannelValidator.isTextEqual((CustomEditText) addBankAccountActivity.findCachedViewById(R.id.cedtBankName), "")) {
                    Toast.makeText(addBankAccountActivity, R.string.error_bank, Toast.LENGTH_SHORT).show();
                    valid = 0;
                } else if (ChannelValidator.isTextEqual((CustomEditText) addBankAccountActivity.findCachedViewById(R.id.cedtIbanNumber), "") || ((CustomEditText) addBankAccountActivity.findCachedViewById(R.id.cedtIbanNumber)).getText().length() < 5) {
                    Toast.makeText(addBankAccountActivity, R.string.error_iban, Toast.LENGTH_SHORT).show();
                    valid = 0;
                } else if (ChannelValidator.isTextEqual((CustomEditText) addBankAccountActivity.findCachedViewById(R.id.cedtCardNumber), "") || ((CustomEditText) addBankAccountActivity.findCachedViewById(R.id.cedtCardNumber)).getText().length() < 10) {
                    Toast.makeText(addBankAccountActivity, R.string.error_card, Toast.LENGTH_SHORT).show();
                    valid = 0;
                }
                if (valid != 0) {
                    // The length checks above measure the untrimmed text, while the four values
                    // sent here are trimmed.
                    String bankName = StringsKt.trim((CharSequence) ((CustomEditText) addBankAccountActivity.findCachedViewById(R.id.cedtBankName)).getText()).toString();
                    String iban = StringsKt.trim((CharSequence) ((CustomEditText) addBankAccountActivity.findCachedViewById(R.id.cedtIbanNumber)).getText()).toString();
                    String cardNumber = StringsKt.trim((CharSequence) ((CustomEditText) addBankAccountActivity.findCachedViewById(R.id.cedtCardNumber)).getText()).toString();
                    String accountNumber = StringsKt.trim((CharSequence) ((CustomEditText) addBankAccountActivity.findCachedViewById(R.id.cedtAccountNumber)).getText()).toString();
                    CoordinatorLayout bankRootView = (CoordinatorLayout) addBankAccountActivity.findCachedViewById(R.id.rootView);
                    // The dialog is stored on the activity before enqueue, and enqueue returns at
                    // once without waiting for the reply.
                    addBankAccountActivity.progressHelper = LoadingDialog.Factory.show(bankRootView, false);
                    // submitBankAccount takes bank name, IBAN, card number and account number, in
                    // that order.
                    ApiClient.getInstance().getService().submitBankAccount(bankName, iban, cardNumber, accountNumber).enqueue(new BankAccountCallback(addBankAccountActivity));
                    return;
                }
                return;
            case 5:
                ExplorerFragment explorerFragment = (ExplorerFragment) this.target;
                int explorerInitialPage = ExplorerFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(explorerFragment, "this$0");
                // Opens the chat list, with the fragment's host activity as the context.
                explorerFragment.startActivity(new Intent(explorerFragment.getActivity(), ChatsListActivity.class));
                return;
            default:
                CompetitionMatchesFragment competitionMatchesFragment = (CompetitionMatchesFragment) this.target;
                int defaultValue = CompetitionMatchesFragment.defaultValue;
                Intrinsics.checkNotNullParameter(competitionMatchesFragment, "this$0");
                // The fragment's userId, userTeam and userRole fields are passed under the keys
                // matchId, status and username.
                String matchId = competitionMatchesFragment.userId;
                String status = competitionMatchesFragment.userTeam;
                String username = competitionMatchesFragment.userRole;
                MatchFilterDialog matchFilterDialog = new MatchFilterDialog();
                Bundle bundle = new Bundle();
                bundle.putString("matchId", matchId);
                bundle.putString("status", status);
                bundle.putString("username", username);
                matchFilterDialog.setArguments(bundle);
                // The child fragment manager ties the dialog to this fragment instead of its
                // activity.
                matchFilterDialog.show(competitionMatchesFragment.getChildFragmentManager(), (String) null);
                return;
        }
    }
}
