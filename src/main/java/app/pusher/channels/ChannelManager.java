/*
 * Holds the subscribable channels keyed by name and acts as a connection listener. Whenever the
 * connection reports CONNECTED, it posts one SubscribeTask per registered channel onto the shared
 * executor. SubscribeTask removes a channel from this map when authorization fails.
 */
package app.pusher.channels;

import app.gson.Gson;
import app.pusher.TaskExecutors;
import app.transport.Connection;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import pusher.connection.ConnectionListener;
import pusher.connection.ConnectionState;
import pusher.connection.ConnectionStateChange;

public final class ChannelManager implements ConnectionListener {
    public static final Gson MAPPER = new Gson();
    public Connection connection;
    /**
     * A concurrent map, because SubscribeTask removes entries from executor threads while
     * onStateChange may be iterating the values.
     */
    public final ConcurrentHashMap channels = new ConcurrentHashMap();
    public final TaskExecutors executor;

    public ChannelManager(TaskExecutors taskExecutors) {
        this.executor = taskExecutors;
    }

    @Override
    public final void onError(String paramString1, String paramString2, Exception paramException) {
    }

    @Override
    public final void onStateChange(ConnectionStateChange paramConnectionStateChange) {
        if (paramConnectionStateChange.currentState == ConnectionState.CONNECTED)
            for (Subscribable subscribable : (Collection<Subscribable>) this.channels.values())
                this.executor.post((Runnable)new SubscribeTask(this, subscribable));
    }
}
