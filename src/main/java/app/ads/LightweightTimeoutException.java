/*
 * TimeoutException that skips stack capture: fillInStackTrace sets an empty trace and returns
 * itself, which keeps creating and throwing it cheap.
 */
package app.ads;

import java.util.concurrent.TimeoutException;

public final class LightweightTimeoutException extends TimeoutException {

    public LightweightTimeoutException(String message) {
        super(message);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
