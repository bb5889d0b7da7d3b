/*
 * Shows a clan's member list and loads it from the server. refresh reads the clanId argument, puts
 * a loading dialog over the root layout and queues a clan details request whose callback gets this
 * fragment. refreshOnlineStatus sets each member's online flag from onlineIds and then posts an
 * adapter redraw to the UI thread. ClanMemberRemovalListener and ClanMemberNotifyRunnable reach in
 * through the public members and adapter fields. Views are looked up through viewCache, which is
 * emptied when the view is destroyed.
 */
package app.ui.competition;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.adapters.ClanMemberAdapter;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Clan;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.BosterApi;
import app.competition.FragmentTabAdapter;
import app.widgets.LoadingDialog;

public final class ClanMembersFragment extends Fragment implements FragmentTabAdapter.Refreshable {
    /**
     * Maps a view id to its View. Only findCachedView fills it, and it never stores nulls.
     */
    public LinkedHashMap viewCache;
    public ClanMemberAdapter adapter;
    public LoadingDialog presenter;
    public ArrayList<User> members;
    public ArrayList<Integer> onlineIds;

    public static final int REQUEST_TYPE;

    @Override
    public final void refresh() {
        // getInt gives 0 when the argument is missing, while requireArguments throws if the
        // fragment has no arguments at all.
        Integer clanId = this.requireArguments().getInt("clanId");
        this.presenter = LoadingDialog.Factory.create((CoordinatorLayout)this.findCachedView(R.id.layoutRoot), false);
        BosterApi api = ApiClient.getInstance().getService();
        api.getClanDetails(clanId).enqueue(new ClanDetailsCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_clan_member, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptied here so that lookups after the view is recreated find the new views, not ones
        // from the destroyed hierarchy.
        this.viewCache.clear();
    }

    // Finds a view in the fragment's root view and caches it by id.
    public final View findCachedView(int id) {
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            if (view == null) {
                return null;
            }

            this.viewCache.put(id, view);
        }

        return view;
    }

    static {

        REQUEST_TYPE = 0;
    }

    public final void refreshOnlineStatus() {
        int count = this.members.size();

        for(int i = 0; i < count; ++i) {
            User member = (User)this.members.get(i);
            // A member is online exactly when its id is in onlineIds. For example, ids 3 and 7
            // with onlineIds [7] leave 3 offline and 7 online.
            Collection ids = this.onlineIds;
            Integer memberId = ((User)this.members.get(i)).getId();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ids, "<this>");
            member.setOnline(ids.contains(memberId));
        }

        // With no attached activity the flags still change, but no redraw is posted.
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ClanMemberNotifyRunnable(this));
        }

    }

    public interface OnMemberClickListener {
        void onMemberClick(Clan clan, Integer id);
    }

    public ClanMembersFragment() {
        this.viewCache = new LinkedHashMap();
        this.members = new ArrayList<>();
        this.onlineIds = new ArrayList<>();
    }
}
