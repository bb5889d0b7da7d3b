/*
 * Removes a member from the team after confirmation in the dialog opened by
 * DeleteUserClickListener. It shows a loading dialog, queues the remove request, and hands
 * MemberRemoveCallback the loading dialog, the fragment and the member's row view.
 */
package app.dialogs;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveUserClickListener implements View.OnClickListener {
    public final app.dialogs.TeamListModal fragment;
    public final User user;
    public final View layout;

    public RemoveUserClickListener(app.dialogs.TeamListModal teamListModal, User user2, View view) {
        this.fragment = teamListModal;
        this.user = user2;
        this.layout = view;
    }

    @Override
    public final void onClick(View view) {
        app.dialogs.TeamListModal fragment = this.fragment;
        User user = this.user;
        View view2 = this.layout;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(view2, "$layout");
        View view3 = fragment.getView();
        LoadingDialog loadingDialog = LoadingDialog.Factory.create(view3 != null ? (CoordinatorLayout) view3.findViewById(R.id.layoutRoot) : null, false);
        // teamId is read from the fragment at click time. It is the value onViewCreated stored, or
        // -1 when that argument was missing.
        ApiClient.getInstance().getService().removeTeamMember(fragment.teamId, user.getId()).enqueue(new MemberRemoveCallback(loadingDialog, fragment, view2));
    }
}
