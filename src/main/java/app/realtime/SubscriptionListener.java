/*
 * Adds channel events: a user subscribing or unsubscribing, and a set of a channel's subscribers.
 */
package app.realtime;

import java.util.LinkedHashSet;

public interface SubscriptionListener extends ErrorListener {

    void onSubscribed(String channel, UserKey user);

    void onUnsubscribed(String channel, UserKey user);

    void onSubscribers(String channel, LinkedHashSet subscribers);

}
