package chatlist;

import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

import app.callbacks.PostTask;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;

/**
 * "newMessage" events of the user's own channel while the chats list is open: the message is
 * handed to the list's adapter on the UI thread (PostTask action 1, ChatsAdapter.updateChat).
 */
public final class NewMessageListener implements SubscriptionEventListener {
    public final ChatsListActivity activity;

    public NewMessageListener(ChatsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(PusherEvent event) {
        activity.runOnUiThread(new PostTask(activity, event.getData(), 1));
    }
}
