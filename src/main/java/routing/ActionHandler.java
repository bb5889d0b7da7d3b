/*
 * Declares a handler that takes a message and a flag and returns a boolean result.
 */
package routing;

import app.ads.Message2;

public interface ActionHandler {
    boolean handle(Message2 message, boolean flag);
}
