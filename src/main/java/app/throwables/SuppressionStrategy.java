package app.throwables;

/**
 * How a throwable records another as suppressed by it: app.streams.DefaultSuppressor uses the
 * platform's Throwable.addSuppressed, app.streams.WeakSetSuppressor keeps the list itself.
 */
public abstract class SuppressionStrategy {

    public abstract void suppress(Throwable parent, Throwable child);
}
