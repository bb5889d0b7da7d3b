/*
 * Rejects a team invitation once the user confirms it in the dialog opened by
 * DeleteInvitationClickListener. A loading dialog is shown and the reject request is queued.
 * InvitationRemoveCallback is given the loading dialog, the team list fragment and the
 * invitation's row view.
 */
package app.dialogs;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Invitation;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(invitation, "$invitation");
        Intrinsics.checkNotNullParameter(view2, "$layout");
        View view3 = fragment.getView();
        // The loading dialog is anchored at layoutRoot of the fragment's current view, or gets a
        // null anchor with no view. The row stored at construction, not the clicked view, goes to
        // the callback.
        LoadingDialog loadingDialog = LoadingDialog.Factory.create(view3 != null ? (CoordinatorLayout) view3.findViewById(R.id.layoutRoot) : null, false);
        ApiClient.getInstance().getService().respondTeamInvitation("reject", invitation.getId()).enqueue(new InvitationRemoveCallback(loadingDialog, fragment, view2));
    }
}
