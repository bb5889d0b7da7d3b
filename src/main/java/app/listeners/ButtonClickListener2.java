/*
 * Dispatches a button click on kind to one of eight actions, casting target to the screen each
 * action needs. Four of them send an API request and hand a response callback the screen:
 * accepting terms, approving a match result, connecting a wallet and inviting a player to a team.
 * The rest act locally: opening an order-status picker, re-sorting posts by likes, closing user
 * details, or replacing the shop basket with a profile-edit screen. Of the locals declared before
 * the switch, valid and layout are read only in case 6 and swipeLayout only in case 5.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialogs.AddTeamListFragment;
import app.dialogs.InvitationSentCallback;
import app.dialogs.SelectOrderStatusModalFragment;
import app.listeners2.MatchDetailsCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui.shop.ProfileEditFragment;
import app.ui.shop.ShopBasketFragment;
import app.ui2.ConnectWalletCallback;
import app.ui2.ProfileFragment;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.TermsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener2 implements View.OnClickListener {
    // Selects the click action; target's type depends on it.
    public final int kind;
    public final Object target;

    public ButtonClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Cleared to 0 by case 6 when a required username is empty, which blocks the invite
        // request.
        int valid = 1;
        // Never assigned, so it is the null fallback for the dialog's parent in case 6 when the
        // fragment has no view.
        CoordinatorLayout layout = null;
        SwipeRefreshLayout swipeLayout = null;
        switch (kind) {
            case 0: {
            TermsActivity activity = (TermsActivity) target;
            int i = TermsActivity.defaultCode;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // On success TermsSubmitCallback shows a confirmation toast and finishes the activity;
            // errors go to handleErrorResponse.
            ApiClient.getInstance().getService().acceptAuthRules().enqueue(new TermsSubmitCallback(activity));
            return;
        }
            case 1: {
            MatchDetailsActivity activity = (MatchDetailsActivity) target;
            int input = MatchDetailsActivity.DEFAULT_ID;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The dialog is created before the request and handed to MatchDetailsCallback together
            // with the activity.
            LoadingDialog loadingDialog = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.layoutRoot), false);
            ApiClient.getInstance().getService().approveMatchResult(activity.matchId).enqueue(new MatchDetailsCallback(loadingDialog, activity));
            return;
        }
            case 2: {
            OrderDetailsActivity activity = (OrderDetailsActivity) target;
            int i = OrderDetailsActivity.INIT_VALUE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            int defaultIndex = SelectOrderStatusModalFragment.defaultIndex;
            int orderId = activity.orderId;
            SelectOrderStatusModalFragment modalFragment = new SelectOrderStatusModalFragment();
            Bundle arguments = new Bundle();
            // The order id travels in the fragment's arguments bundle under "orderId", which
            // Android restores if the fragment is recreated.
            arguments.putInt("orderId", orderId);
            modalFragment.setArguments(arguments);
            modalFragment.show(activity.getSupportFragmentManager(), null);
            return;
        }
            case 3: {
            PostsListActivity activity = (PostsListActivity) target;
            int i = PostsListActivity.startOffset;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.hideSortIndicators();
            activity.findCachedViewById(R.id.viewSortPopular).setVisibility(View.VISIBLE);
            // Same flow as the most-viewed sort in ActivityClickListener2, but ordered by
            // likes_count descending.
            activity.sortBy = "likes_count";
            activity.sortOrder = "DESC";
            activity.loadPosts(true);
            return;
        }
            case 4: {
            UserDetailsActivity activity = (UserDetailsActivity) target;
            int input = UserDetailsActivity.INIT_VALUE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            return;
        }
            case 5: {
            ProfileFragment fragment = (ProfileFragment) target;
            int i = ProfileFragment.ZERO_VALUE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // getView is null before the fragment's view exists or after it is destroyed; then no
            // refresh spinner shows, but the wallet request is still sent.
            View fragmentView = fragment.getView();
            if (fragmentView != null) {
                swipeLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe);
            }
            if (swipeLayout != null) {
                swipeLayout.setRefreshing(true);
            }
            ApiClient.getInstance().getService().connectWallet().enqueue(new ConnectWalletCallback(fragment));
            return;
        }
            case 6: {
            AddTeamListFragment listFragment = (AddTeamListFragment) target;
            int noId = AddTeamListFragment.NO_ID;
            Intrinsics.checkNotNullParameter(listFragment, "this$0");
            CustomEditText gamerText = (CustomEditText) listFragment.findCachedViewById(R.id.cedtGameUsername);
            // A missing field yields null, which is not equal to "", so only a present but empty
            // field fails; for example an empty game username toasts error_comp_game_username and
            // skips the boster check.
            if (Intrinsics.areEqual(gamerText != null ? gamerText.getText() : null, "")) {
                Context context = listFragment.getContext();
                int msgId = R.string.error_comp_game_username;
                // getContext is null once the fragment is detached; the toast is then skipped but
                // validation still fails.
                if (context != null) {
                    Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
                }
                valid = 0;
            } else {
                CustomEditText bosterText = (CustomEditText) listFragment.findCachedViewById(R.id.cedtbosterUsername);
                if (Intrinsics.areEqual(bosterText != null ? bosterText.getText() : null, "")) {
                    Context context = listFragment.getContext();
                    int msgId = R.string.error_comp_boster_username;
                    if (context != null) {
                        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
                    }
                    valid = 0;
                }
            }
            if (valid != 0) {
                String gameUsername = ((CustomEditText) listFragment.findCachedViewById(R.id.cedtGameUsername)).getText();
                String boserUsername = ((CustomEditText) listFragment.findCachedViewById(R.id.cedtbosterUsername)).getText();
                // The pay-fee checkbox is sent as 1 when checked and 0 otherwise.
                int chkValue = ((CheckBox) listFragment.findCachedViewById(R.id.chkPayFee)).isChecked() ? 1 : 0;
                View fragmentView2 = listFragment.getView();
                LoadingDialog loadingDialog = LoadingDialog.Factory.show(fragmentView2 != null ? (CoordinatorLayout) fragmentView2.findViewById(R.id.layoutRoot) : layout, false);
                // requireArguments throws IllegalStateException if the fragment has no arguments;
                // a missing teamId or competitionId key reads as -1.
                int teamId = listFragment.requireArguments().getInt("teamId", -1);
                int comptitionId = listFragment.requireArguments().getInt("competitionId", -1);
                // inviteToTeam takes the boster username first and the game username second, the
                // reverse of the order they were read.
                ApiClient.getInstance().getService().inviteToTeam(boserUsername, gameUsername, teamId, comptitionId, chkValue).enqueue(new InvitationSentCallback(loadingDialog, listFragment));
            }
            return;
        }
            default: {
            ShopBasketFragment basketFragment = (ShopBasketFragment) target;
            int i = ShopBasketFragment.defaultCode;
            Intrinsics.checkNotNullParameter(basketFragment, "this$0");
            androidx.fragment.app.FragmentManager fragmentManager = basketFragment.getParentFragmentManager();
            // Builds a transaction on the manager from basketFragment.getParentFragmentManager() that puts a
            // ProfileEditFragment into layoutFragment, carrying the basket's totalPrice and
            // currencyIcon strings.
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            String totalPriceStr = basketFragment.totalPrice;
            String currencyImageUrl = basketFragment.currencyIcon;
            androidx.fragment.app.Fragment editFragment = new ProfileEditFragment();
            Bundle buyArgs = new Bundle();
            buyArgs.putString("totalPrice", totalPriceStr);
            buyArgs.putString("currencyIcon", currencyImageUrl);
            editFragment.setArguments(buyArgs);
            // replace removes whatever fragments sit in layoutFragment before adding the edit
            // screen.
            transaction.replace(R.id.layoutFragment, editFragment, null);
            // commit schedules the change rather than running it at once; with no addToBackStack,
            // the back button does not restore the basket.
            transaction.commit();
        }
        }
    }
}
