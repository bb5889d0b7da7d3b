/*
 * Tells the clan member fragment's adapter to redraw. refreshOnlineStatus posts it with
 * runOnUiThread, so the redraw happens on the main thread after the members' online flags change.
 */
package app.ui.competition;

import android.widget.BaseAdapter;

public final class ClanMemberNotifyRunnable implements Runnable {

    public final ClanMembersFragment owner;

    public ClanMemberNotifyRunnable(ClanMembersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ClanMembersFragment owner = this.owner;
        int requestType = ClanMembersFragment.REQUEST_TYPE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        // A null adapter means the list was never set up.
        // throwUninitializedPropertyAccessException then throws, so the following throw is never
        // reached.
        BaseAdapter adapter = owner.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
    }
}
