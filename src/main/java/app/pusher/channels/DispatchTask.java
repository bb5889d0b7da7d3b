/*
 * Runnable that delivers one Payload to a listener's onMessage, so the delivery can be posted to
 * an executor instead of run inline.
 */
package app.pusher.channels;

import app.realtime.ConnectionListener;
import app.realtime.Payload;

public final class DispatchTask implements Runnable {
    public final ConnectionListener dispatcher;
    public final Payload event;

    public DispatchTask(ConnectionListener connectionListener, Payload payload) {
        dispatcher = connectionListener;
        event = payload;
    }

    @Override
    public final void run() {
        dispatcher.onMessage(event);
    }
}
