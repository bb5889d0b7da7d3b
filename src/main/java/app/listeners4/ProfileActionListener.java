/*
 * Handles two clicks chosen by kind: opening the profile editor for a user, and registering an
 * invitation code for an airdrop from a modal. Any kind other than 0 takes the airdrop path. That
 * path casts target to the modal and payload to the modal's content view, where the code field is
 * looked up. The registration request is enqueued with RegisterCallback, which receives the
 * loading dialog and the modal.
 */
package app.listeners4;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dialogs.RegisterAirDropModal;
import app.dialogs.RegisterCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.user.EditProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

public final class ProfileActionListener implements View.OnClickListener {
    public final int kind;

    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final UserDetailsActivity userDetailsActivity = (UserDetailsActivity)target;
                final User user = (User)payload;
                final Intent intent = new Intent((Context)userDetailsActivity, (Class)EditProfileActivity.class);
                Number id;
                // A null user and a user with a null id are treated the same way: the editor opens
                // without a userId extra.
                if (user != null) {
                    id = user.getId();
                }
                else {
                    id = null;
                }
                // When the id is known, the edit screen gets it as an int extra under "userId".
                if (id != null) {
                    intent.putExtra("userId", id.intValue());
                }
                userDetailsActivity.startActivity(intent);
                break;
            }
            default: {
                final RegisterAirDropModal modal = (RegisterAirDropModal)target;
                final View contentView = (View)payload;
                final CustomEditText customEditText = (CustomEditText)contentView.findViewById(R.id.cedtInvitationCode);
                boolean hasCode = true;
                // Only text that is exactly empty stops the request, so a code made of spaces is
                // sent as it is.
                if ("".equals((customEditText != null) ? customEditText.getText() : null)) {
                    final Context context = modal.getContext();
                    // The toast needs a context, so it is skipped when the modal is detached, but
                    // the request is blocked either way.
                    if (context != null) {
                        Toast.makeText(context, R.string.enter_invitation_code, Toast.LENGTH_SHORT).show();
                    }
                    hasCode = false;
                }
                if (hasCode) {
                    final String text = ((CustomEditText)contentView.findViewById(R.id.cedtInvitationCode)).getText();
                    final View modalView = modal.getView();
                    final LoadingDialog loadingDialog = LoadingDialog.Factory.create((modalView != null) ? ((CoordinatorLayout)modalView.findViewById(R.id.layoutRoot)) : null, false);
                    // requireArguments throws if the modal has no arguments bundle; a bundle
                    // lacking "airDropId" gives null, which is sent as it is.
                    final String airDropId = modal.requireArguments().getString("airDropId");
                    ApiClient.getInstance().getService().registerAirdrop(text, airDropId).enqueue(new RegisterCallback(loadingDialog, modal));
                }
                break;
            }
        }
    }
    
    public ProfileActionListener(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
