/*
 * Click handler on a profile screen that opens the followers list for one user. The intent carries
 * that user's id as the "userId" int extra, plus a "followers" int extra.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.views.activities.social.FollowersListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FollowersClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;
    public final int userId;

    /**
     * The user id is captured per listener, not read at click time. A listener built for user 7
     * always opens user 7's list, even if the screen later shows someone else.
     */
    public FollowersClickListener(ProfileFragment profileFragment, int userId) {
        this.fragment = profileFragment;
        this.userId = userId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int userId = this.userId;
        ProfileFragment profileFragment = this.fragment;
        int classInit = ProfileFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        Intent intent = new Intent(profileFragment.getContext(), FollowersListActivity.class);
        intent.putExtra("followers", 1);
        intent.putExtra("userId", userId);
        profileFragment.startActivity(intent);
    }
}
