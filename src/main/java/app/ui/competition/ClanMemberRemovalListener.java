/*
 * Handles a member removal reported through ClanMemberAdapter by dropping that row from the
 * fragment's members list and then telling the adapter to redraw.
 */
package app.ui.competition;

import android.widget.BaseAdapter;

import app.adapters.ClanMemberAdapter;

public final class ClanMemberRemovalListener implements ClanMemberAdapter.OnMemberActionListener {
    public final ClanMembersFragment fragment;

    @Override
    public final void onItemRemoved(int position) {
        // position is an int, so this removes by index, not by value. An index outside the list
        // throws IndexOutOfBoundsException before the adapter is touched.
        this.fragment.members.remove(position);
        BaseAdapter adapter = this.fragment.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
    }

    public ClanMemberRemovalListener(ClanMembersFragment fragment) {
        this.fragment = fragment;
    }
}
