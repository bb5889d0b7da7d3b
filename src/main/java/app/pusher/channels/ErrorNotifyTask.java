/*
 * Runnable that reports a subscription authorization failure to the channel's listener, passing
 * both the exception's message and the exception. The listener is fetched when the task runs.
 */
package app.pusher.channels;

import app.auth.AuthorizationException;

public final class ErrorNotifyTask implements Runnable {
    public final Subscribable channel;
    public final Exception error;

    public ErrorNotifyTask(Subscribable subscribable, AuthorizationException exception) {
        this.channel = subscribable;
        this.error = exception;
    }

    @Override
    public final void run() {
        this.channel.getListener().onError(this.error.getMessage(), this.error);
    }
}
