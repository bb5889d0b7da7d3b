package app.dialogs;

import android.view.View;

import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Confirms before a team member is removed. It hands a RemoveUserClickListener to the message
 * dialog instead of removing directly.
 */
public final class DeleteUserClickListener implements View.OnClickListener {
    public final app.dialogs.TeamListModal fragment;
    public final User user;
    public final Ref.ObjectRef viewRef;

    public DeleteUserClickListener(app.dialogs.TeamListModal teamListModal, User user, Ref.ObjectRef ref) {
        this.fragment = teamListModal;
        this.user = user;
        this.viewRef = ref;
    }

    /** For callers that hold the row view itself: it is put in a fresh holder read at click time. */
    public DeleteUserClickListener(app.dialogs.TeamListModal teamListModal, User user, View row) {
        this(teamListModal, user, new Ref.ObjectRef());
        this.viewRef.element = row;
    }

    @Override
    public final void onClick(View view) {
        app.dialogs.TeamListModal fragment = this.fragment;
        User user = this.user;
        Ref.ObjectRef ref = this.viewRef;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(ref, "$v");
        // viewRef.element is read at click time, not at construction. It must hold the row view by the
        // first click, and a later assignment is still seen.
        Object v = ref.element;
        Intrinsics.checkNotNullExpressionValue(v, "v");
        MessageDialog.showWithDefaults(new MessageDialog(fragment.requireActivity()), R.string.delete_user, R.string.delete_user_message, new RemoveUserClickListener(fragment, user, (View) v), null, 24);
    }
}
