/*
 * Lists pending membership requests in a ListView whose adapter is built over this activity's
 * users list. The listener that removes answered rows edits that same list and then notifies the
 * adapter. Loading happens once in onCreate: a loading dialog is stored first, then the request's
 * callback receives the reply.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapters.ClanMemberAdapter;
import app.adapters.ClanMemberRequestsAdapter;
import app.listeners.ActionClickListener;
import app.listeners.ThemedActivity;
import app.listeners2.ClanRequestsCallback;
import app.listeners2.FormActionListener;
import app.network.ApiClient;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;

/**
 * The membership requests of the clan given by the "clanId" extra (GET clan/membership/request):
 * each row accepts or rejects its user, and the invite button sends an invitation by username
 * (POST clan/invite).
 */
public final class ClanRequestsActivity extends ThemedActivity {
    /**
     * When the extra is missing this is 0, and that value still goes to the adapter and to the
     * request.
     */
    public Integer clanId;
    public ArrayList<User> users = new ArrayList<>();
    public BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_requests);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new FormActionListener(0, this)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.add_member, toolbar);

        clanId = getIntent().getIntExtra("clanId", 0);
        // An answered request leaves the list.
        ClanMemberAdapter.OnMemberActionListener answeredListener = position -> {
            // The position is supplied by the adapter. The row is removed from the shared list
            // before the adapter is told to redraw.
            users.remove(position);
            adapter.notifyDataSetChanged();
        };
        // The lambda reads the adapter field at call time, so assigning the field here, after the
        // lambda is created, is early enough for any row action.
        adapter = new ClanMemberRequestsAdapter(this, users, clanId, answeredListener);
        ((ListView) findCachedViewById(R.id.lstContent)).setAdapter(adapter);
        ((Button) findCachedViewById(R.id.btnInvite)).setOnClickListener(new ActionClickListener(this, 2));

        // The dialog is stored in the inherited progressHelper before the request is enqueued.
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        ApiClient.getInstance().getService().getClanMembershipRequests(clanId).enqueue(new ClanRequestsCallback(this));
    }
}
