package ir.welrovik.app.android.boster.play.views.activities.game;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.MenuClickListener;
import app.callbacks.PostTask;
import app.listeners.ThemedActivity;
import app.pusher.HttpAuthorizer;
import app.network.RealtimeSettings;
import app.ui.ClickListener;
import app.ui.competition.ClanMembersFragment;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PresenceChannel;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.User;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Clan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * A clan (the "clanId" extra): its members (ClanMembersFragment, GET clan/{id}) with who is online
 * on the clan's presence channel, and a menu that by the user's rank edits the clan, opens the
 * membership requests or leaves the clan (POST clan/leave).
 */
public final class ClanDetailsActivity extends ThemedActivity implements ClanMembersFragment.OnMemberClickListener {
    public int clanId;
    /** Set from the members reply; null until it arrives. */
    public Clan clan;
    /** The user's rank in this clan (null for a non-member); the menu offers more from rank 3 and 5. */
    public Integer ownerId;
    public ClanMembersFragment membersFragment;
    public ToolbarTextView titleView;
    public Pusher pusher;
    public PresenceChannel presenceChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_details);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new ClickListener(1, this)).applyTint();
        titleView = ToolbarTextView.Factory.create(this, R.string.title_clans_list, toolbar);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_more, Gravity.END, new MenuClickListener(2, this)).applyTint();

        clanId = getIntent().getIntExtra("clanId", 0);
        membersFragment = new ClanMembersFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("clanId", clanId);
        membersFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragment, membersFragment).commitNow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Members are loaded again on every return, so an edit or an accepted request shows.
        membersFragment.refresh();
        subscribeOnlineMembers();
    }

    @Override
    public void onPause() {
        if (pusher != null) {
            pusher.disconnect();
            pusher = null;
        }
        super.onPause();
    }

    @Override
    public void onMemberClick(Clan clan, Integer id) {
        this.clan = clan;
        this.ownerId = id;
        titleView.setText(clan.getName());
    }

    /** Follows the clan's presence channel, the one the clan chat uses, for the online members. */
    public final void subscribeOnlineMembers() {
        HttpAuthorizer authorizer = new HttpAuthorizer(RealtimeSettings.chatAuthUrl() + "?app_version=131&os=android");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + App.Companion.getPreferences().getString("credential", ""));
        authorizer.headers = headers;
        PusherOptions options = new PusherOptions();
        options.setAuthorizer(authorizer);
        options.setUseTLS(RealtimeSettings.tls());
        options.setHost(RealtimeSettings.host());
        options.setWsPort(RealtimeSettings.wsPort());
        options.setWssPort(RealtimeSettings.wsPort());
        pusher = new Pusher(RealtimeSettings.key(), options);
        pusher.connect();
        presenceChannel = pusher.subscribePresence("presence-clan-" + clanId, new PresenceChannelEventListener() {
            @Override
            public void onUsersInformationReceived(String channelName, Set<User> users) {
                showOnline(users);
            }

            @Override
            public void userSubscribed(String channelName, User user) {
                showOnline(presenceChannel.getUsers());
            }

            @Override
            public void userUnsubscribed(String channelName, User user) {
                showOnline(presenceChannel.getUsers());
            }

            @Override
            public void onAuthenticationFailure(String message, Exception e) {
            }

            @Override
            public void onSubscriptionSucceeded(String channelName) {
            }

            @Override
            public void onEvent(PusherEvent event) {
            }
        });
    }

    /** Called on the socket's thread: the count and the members' flags are updated on the UI thread. */
    public final void showOnline(Set<User> users) {
        ArrayList<Integer> userIds = new ArrayList<>();
        for (User user : users) {
            userIds.add(Integer.valueOf(user.getId()));
        }
        runOnUiThread(new PostTask(this, userIds, 2));
        runOnUiThread(() -> {
            membersFragment.onlineIds = userIds;
            membersFragment.refreshOnlineStatus();
        });
    }
}
