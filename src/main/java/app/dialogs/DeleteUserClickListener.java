package app.dialogs;

import android.view.View;

import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;

import nd.d_2;
import nd.g_2;

/**
 * Confirms before a team member is removed. It hands a RemoveUserClickListener to the message
 * dialog instead of removing directly.
 */
public final class DeleteUserClickListener implements View.OnClickListener {
    public final app.dialogs.TeamListModal fragment;
    public final User user;
    public final g_2 viewRef;

    public DeleteUserClickListener(app.dialogs.TeamListModal teamListModal, User user, g_2 ref) {
        this.fragment = teamListModal;
        this.user = user;
        this.viewRef = ref;
    }

    @Override
    public final void onClick(View view) {
        app.dialogs.TeamListModal fragment = this.fragment;
        User user = this.user;
        g_2 ref = this.viewRef;
        d_2.e(fragment, "this$0");
        d_2.e(user, "$user");
        d_2.e(ref, "$v");
        // viewRef.d is read at click time, not at construction. It must hold the row view by the
        // first click, and a later assignment is still seen.
        Object v = ref.d;
        d_2.d(v, "v");
        MessageDialog.showWithDefaults(new MessageDialog(fragment.c0()), R.string.delete_user, R.string.delete_user_message, new RemoveUserClickListener(fragment, user, (View) v), null, 24);
    }
}
