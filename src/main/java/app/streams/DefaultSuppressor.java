/*
 * Suppression strategy that delegates to Throwable.addSuppressed, which itself rejects
 * self-suppression and null.
 */
package app.streams;

import app.throwables.SuppressionStrategy;

public final class DefaultSuppressor extends SuppressionStrategy {

    @Override
    public final void suppress(Throwable throwable, Throwable throwable2) {
        throwable.addSuppressed(throwable2);
    }
}
