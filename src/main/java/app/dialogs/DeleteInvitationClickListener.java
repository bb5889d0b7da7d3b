package app.dialogs;

import android.view.View;

import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Invitation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Confirms before an invitation is deleted. It hands a RejectInvitationClickListener to the
 * message dialog instead of sending anything itself.
 */
public final class DeleteInvitationClickListener implements View.OnClickListener {
    public final app.dialogs.TeamListModal fragment;
    public final Invitation invitation;
    public final Ref.ObjectRef viewRef;

    public DeleteInvitationClickListener(app.dialogs.TeamListModal teamListModal, Invitation invitation, Ref.ObjectRef ref) {
        this.fragment = teamListModal;
        this.invitation = invitation;
        this.viewRef = ref;
    }

    /** For callers that hold the row view itself: it is put in a fresh holder read at click time. */
    public DeleteInvitationClickListener(app.dialogs.TeamListModal teamListModal, Invitation invitation, View row) {
        this(teamListModal, invitation, new Ref.ObjectRef());
        this.viewRef.element = row;
    }

    @Override
    public final void onClick(View view) {
        app.dialogs.TeamListModal fragment = this.fragment;
        Invitation invitation = this.invitation;
        Ref.ObjectRef ref = this.viewRef;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(invitation, "$invitation");
        Intrinsics.checkNotNullParameter(ref, "$v");
        // viewRef.element is read when clicked, so the row view only has to be in place by then. The
        // same view is later passed to the reject callback.
        Object v = ref.element;
        Intrinsics.checkNotNullExpressionValue(v, "v");
        MessageDialog.showWithDefaults(new MessageDialog(fragment.requireActivity()), R.string.delete_invitation, R.string.delete_invitation_message, new RejectInvitationClickListener(fragment, invitation, (View) v), null, 24);
    }
}
