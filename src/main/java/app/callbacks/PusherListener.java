/*
 * Bridges a Pusher presence channel to the app's SubscriptionListener callbacks and feeds
 * membership and event changes to one OnScreenControllerService. The client's callbacks are
 * converted into the app's ones, with each User turned into a UserKey, and member joins, leaves
 * and the initial member list are posted to the service's handler as PostTask, ListUpdateTask and
 * UsersUpdateTask rather than run inside the callback. Incoming channel events are wrapped in a
 * Payload, parsed as JSON and dispatched by event name, where only newComment has an effect.
 * Errors and warnings are only logged.
 */
package app.callbacks;

import android.util.Log;

import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.User;

import app.realtime.Payload;
import app.realtime.SubscriptionListener;
import app.realtime.UserKey;

public final class PusherListener implements SubscriptionListener, PresenceChannelEventListener {
    /**
     * Single target of every handler post and of the comment handling.
     */
    public final OnScreenControllerService service;

    public PusherListener(OnScreenControllerService onScreenControllerService) {
        this.service = onScreenControllerService;
    }

    @Override
    public void onConnected() {
    }

    /**
     * The channel events bound on the live channel (newLike, newComment, newDonate) arrive here and
     * are handled as a Payload with the same "event", "channel" and "data" entries.
     */
    @Override
    public void onEvent(PusherEvent event) {
        // A fresh map per event, so no Payload shares its entries with another.
        Map<String, Object> data = new HashMap<>();
        data.put("event", event.getEventName());
        data.put("channel", event.getChannelName());
        data.put("data", event.getData());
        onMessage(new Payload(data));
    }

    @Override
    public void onMessage(Payload payload) {
        Intrinsics.checkNotNullParameter(payload, "event");
        Log.i("Pusher", "Test5" + payload.getData());
        try {
            // Parsing comes before the name check, so malformed data for any event, even an
            // ignored one, ends in the catch with only a stack trace.
            JSONObject jSONObject = new JSONObject(payload.getData());
            String str = (String) payload.data.get("event");
            if (str != null) {
                // Compiled string switch over the event name
                int hashCode = str.hashCode();
                // Only newComment reaches the service; newLike and newDonate are matched but do
                // nothing, and any other or missing name returns with no effect.
                if (hashCode != -1029887953) {
                    if (hashCode != 1545128095) {
                        if (hashCode == 1844968791) {
                            str.equals("newLike");
                            return;
                        }
                        return;
                    } else if (str.equals("newComment")) {
                        OnScreenControllerService.handleNewComment(this.service, jSONObject);
                        return;
                    } else {
                        return;
                    }
                } else if (str.equals("newDonate")) {
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onSubscribed(String channelName, UserKey user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        // The user is not null-checked here; a null one fails only when the posted PostTask runs.
        this.service.handler.post(new PostTask(this.service, user, 0));
        Log.i("Pusher", "Test1");
    }

    @Override
    public void onSubscribers(String channelName, LinkedHashSet users) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        // The whole set goes to the task; onUsersInformationReceived builds a new one per call.
        this.service.handler.post(new UsersUpdateTask(this.service, users));
        Log.i("Pusher", "Test");
    }

    @Override
    public void onUnsubscribed(String channelName, UserKey user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(user, "user");
        this.service.handler.post(new ListUpdateTask(this.service, user, 0));
        Log.i("Pusher", "Test2");
    }

    @Override
    public void onError(String message, Exception exception) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "e");
        Log.i("Pusher", "Test3 " + message);
        exception.printStackTrace();
    }

    @Override
    public void onWarning(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Log.i("Pusher", "Test4");
    }

    // The presence channel's callbacks under the client's names, handed to the ones above with each
    // User as the UserKey of its id and info.
    @Override
    public void onSubscriptionSucceeded(String channelName) {
        // onConnected is empty, so a successful subscription changes nothing.
        onConnected();
    }

    @Override
    public void onAuthenticationFailure(String message, Exception e) {
        onError(message, e);
    }

    @Override
    public void onUsersInformationReceived(String channelName, Set<User> users) {
        // LinkedHashSet keeps the iteration order of the client's user set.
        LinkedHashSet<UserKey> keys = new LinkedHashSet<>();
        for (User user : users) {
            keys.add(toKey(user));
        }
        onSubscribers(channelName, keys);
    }

    @Override
    public void userSubscribed(String channelName, User user) {
        onSubscribed(channelName, toKey(user));
    }

    @Override
    public void userUnsubscribed(String channelName, User user) {
        onUnsubscribed(channelName, toKey(user));
    }

    private static UserKey toKey(User user) {
        return new UserKey(user.getId(), user.getInfo());
    }
}
