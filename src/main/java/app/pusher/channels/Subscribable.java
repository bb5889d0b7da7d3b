/*
 * Interface that ChannelManager and SubscribeTask use to drive a channel: state changes, building
 * the subscribe message, event dispatch and listener access, plus ordering.
 */
package app.pusher.channels;

import app.realtime.ConnectionState;
import app.realtime.ErrorListener;
import app.realtime.NamedChannel;

public interface Subscribable extends NamedChannel, Comparable<Subscribable> {
    void setState(ConnectionState connectionState);

    String buildSubscribeMessage();

    void dispatchEvent(String str, String str2);

    ErrorListener getListener();
}
