/*
 * Receives the text typed into an input dialog and sends it as a join request for the team of a
 * TeamListModal. A loading dialog is created over the modal's root layout and passed, along with
 * the modal, to JoinRequestCallback, which handles the server reply.
 */
package app.dialogs;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;

import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.TextInputDialog;

import kotlin.jvm.internal.Intrinsics;

public final class TextSubmitListener implements TextInputDialog.Callback {
    public final TeamListModal fragment;

    public TextSubmitListener(TeamListModal teamListModal) {
        this.fragment = teamListModal;
    }

    @Override
    public final void onResult(String text, TextInputDialog textInputDialog) {
        Intrinsics.checkNotNullParameter(text, "text");
        TeamListModal teamListModal = this.fragment;
        int defaultValue = TeamListModal.DEFAULT_VALUE;
        View root = teamListModal.getView();
        // The anchor layout is null when the modal's view no longer exists.
        LoadingDialog loadingDialog = LoadingDialog.Factory.create(root != null ? (CoordinatorLayout) root.findViewById(R.id.layoutRoot) : null, false);
        BosterApi api = ApiClient.getInstance().getService();
        int teamId = teamListModal.teamId;
        // The team id is read from the modal at submit time, and the typed text is sent as it is.
        api.requestTeamJoin(teamId, text).enqueue(new JoinRequestCallback(loadingDialog, teamListModal));
        // The input dialog closes right after the request is queued, without waiting for the
        // reply.
        textInputDialog.dismiss();
    }
}
