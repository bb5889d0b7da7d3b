package app.dialogs;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Invitation;

import nd.d_2;

/**
 * Runs once deleting an invitation is confirmed. The delete is sent to the API as a "reject"
 * response for that invitation's id.
 */
public final class RejectInvitationClickListener implements View.OnClickListener {
    public final app.dialogs.TeamListModal fragment;
    public final Invitation invitation;
    public final View layout;

    public RejectInvitationClickListener(app.dialogs.TeamListModal teamListModal, Invitation invitation2, View view) {
        this.fragment = teamListModal;
        this.invitation = invitation2;
        this.layout = view;
    }

    @Override
    public final void onClick(View view) {
        app.dialogs.TeamListModal fragment = this.fragment;
        Invitation invitation = this.invitation;
        View view2 = this.layout;
        d_2.e(fragment, "this$0");
        d_2.e(invitation, "$invitation");
        d_2.e(view2, "$layout");
        View view3 = fragment.I;
        // A missing root view leaves the loading dialog with a null anchor. The row view goes to
        // the callback along with the loading dialog.
        LoadingDialog loadingDialog = LoadingDialog.Factory.create(view3 != null ? (CoordinatorLayout) view3.findViewById(R.id.layoutRoot) : null, false);
        ((BosterApi) ApiClient.getApi().b()).respondTeamInvitation("reject", invitation.getId()).i(new InvitationRemoveCallback(loadingDialog, fragment, view2));
    }
}
