/*
 * Click handler for one clan join request row. It asks the row's view holder to answer the request
 * with "accept" for the stored user and list position.
 */
package app.adapters;

import android.view.View;

import ir.welrovik.app.android.boster.play.models.User;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptUserClickListener implements View.OnClickListener {
    public final ClanMemberRequestsAdapter.ViewHolder listener;
    public final User user;
    public final int position;

    public AcceptUserClickListener(ClanMemberRequestsAdapter.ViewHolder listener, User user, int position) {
        this.listener = listener;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final ClanMemberRequestsAdapter.ViewHolder this$0 = listener;
        final User $user = user;
        final int $position = position;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A missing user passes a null id to respond instead of throwing here.
        this$0.respond($user != null ? $user.getId() : null, $position, "accept");
    }
}
