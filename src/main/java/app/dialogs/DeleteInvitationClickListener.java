package app.dialogs;

import android.view.View;

import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Invitation;

import nd.d_2;
import nd.g_2;

/**
 * Confirms before an invitation is deleted. It hands a RejectInvitationClickListener to the
 * message dialog instead of sending anything itself.
 */
public final class DeleteInvitationClickListener implements View.OnClickListener {
    public final app.dialogs.TeamListModal fragment;
    public final Invitation invitation;
    public final g_2 viewRef;

    public DeleteInvitationClickListener(app.dialogs.TeamListModal teamListModal, Invitation invitation, g_2 ref) {
        this.fragment = teamListModal;
        this.invitation = invitation;
        this.viewRef = ref;
    }

    @Override
    public final void onClick(View view) {
        app.dialogs.TeamListModal fragment = this.fragment;
        Invitation invitation = this.invitation;
        g_2 ref = this.viewRef;
        d_2.e(fragment, "this$0");
        d_2.e(invitation, "$invitation");
        d_2.e(ref, "$v");
        // viewRef.d is read when clicked, so the row view only has to be in place by then. The
        // same view is later passed to the reject callback.
        Object v = ref.d;
        d_2.d(v, "v");
        MessageDialog.showWithDefaults(new MessageDialog(fragment.c0()), R.string.delete_invitation, R.string.delete_invitation_message, new RejectInvitationClickListener(fragment, invitation, (View) v), null, 24);
    }
}
