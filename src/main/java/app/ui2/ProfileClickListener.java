/*
 * Click handler that opens the edit-profile screen for the user id captured when the listener is
 * built. The id is passed as the "userId" int extra.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.views.activities.user.EditProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;
    public final int userId;

    public ProfileClickListener(ProfileFragment profileFragment, int userId) {
        this.fragment = profileFragment;
        this.userId = userId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int userId = this.userId;
        ProfileFragment profileFragment = this.fragment;
        int classInit = ProfileFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        // The fragment's context is read at click time, so the fragment must still be attached for
        // the screen to open.
        Intent intent = new Intent(profileFragment.getContext(), EditProfileActivity.class);
        intent.putExtra("userId", userId);
        profileFragment.startActivity(intent);
    }
}
