/*
 * Runnable that ChannelManager posts for one channel once the connection is up. It builds the
 * channel's subscribe message, queues a SendTask on the socket's event queue and marks the channel
 * SUBSCRIBE_SENT. An authorization failure instead drops and fails the channel.
 */
package app.pusher.channels;

import app.auth.AuthorizationException;
import app.realtime.ConnectionState;
import app.websocket.SendTask;
import app.websocket.SocketConnection;

public final class SubscribeTask implements Runnable {
    public final ChannelManager manager;
    public final Subscribable channel;

    public SubscribeTask(ChannelManager channelManager, Subscribable subscribable) {
        this.manager = channelManager;
        this.channel = subscribable;
    }

    @Override
    public final void run() {
        // The state is checked again at run time because it may have changed since posting. If not
        // connected, the task does nothing and the channel stays registered for the next
        // CONNECTED.
        if (((SocketConnection)this.manager.connection).state == pusher.connection.ConnectionState.CONNECTED) {
            try {
                String str = this.channel.buildSubscribeMessage();
                SocketConnection connection = (SocketConnection)this.manager.connection;
                connection.eventQueue.post((Runnable)new SendTask(connection, str));
                this.channel.setState(ConnectionState.SUBSCRIBE_SENT);
                return;
            }
            catch (AuthorizationException exception) {
                ChannelManager channelManager = this.manager;
                Subscribable subscribable = this.channel;
                // Removing the channel keeps later CONNECTED events from retrying a subscription
                // whose authorization failed.
                channelManager.channels.remove(subscribable.getName());
                subscribable.setState(ConnectionState.FAILED);
                if (subscribable.getListener() != null) {
                    channelManager.executor.post((Runnable)new ErrorNotifyTask(subscribable, exception));
                }
            }
        }
    }
}
