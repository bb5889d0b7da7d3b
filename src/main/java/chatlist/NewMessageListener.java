package chatlist;

import android.util.Log;

import java.util.Set;

import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.User;

import app.callbacks.PostTask;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;

/**
 * "newMessage" events of the user's own channel while the chats list is open: the message is
 * handed to the list's adapter on the UI thread (PostTask action 1, ChatsAdapter.updateChat).
 * The channel is a presence channel, whose client binds only presence listeners; the list shows
 * no members, so the member and subscription callbacks are only logged.
 */
public final class NewMessageListener implements PresenceChannelEventListener {
    public final ChatsListActivity activity;

    public NewMessageListener(ChatsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(PusherEvent event) {
        activity.runOnUiThread(new PostTask(activity, event.getData(), 1));
    }

    @Override
    public void onSubscriptionSucceeded(String channelName) {
        Log.i("Pusher", "subscribed to " + channelName);
    }

    @Override
    public void onAuthenticationFailure(String message, Exception e) {
        Log.w("Pusher", message, e);
    }

    @Override
    public void onUsersInformationReceived(String channelName, Set<User> users) {
        Log.i("Pusher", users.size() + " members on " + channelName);
    }

    @Override
    public void userSubscribed(String channelName, User user) {
        Log.i("Pusher", user.getId() + " joined " + channelName);
    }

    @Override
    public void userUnsubscribed(String channelName, User user) {
        Log.i("Pusher", user.getId() + " left " + channelName);
    }
}
