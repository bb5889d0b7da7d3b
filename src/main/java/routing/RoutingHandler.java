/*
 * Routes a message by the ordinal of its action's type: 0 goes to the primary handler, 1 to the
 * secondary, and any other ordinal returns false.
 */
package routing;

import actions.Action;
import app.ads.Message2;

import util.Enums;

public final class RoutingHandler implements ActionHandler {
    public final PrimaryHandler primary;
    public final SecondaryHandler secondary;

    public RoutingHandler(PrimaryHandler primary, SecondaryHandler secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    // Dispatches the message to the handler that matches its action type.
    @Override
    public final boolean handle(Message2 message, boolean flag) {
        // The payload must be an Action or the cast throws; the inner handlers' results are
        // ignored, and true is returned once one is called.
        switch (Enums.ordinal(((Action) message.payload).getType())) {
            case 0:
                primary.handle(message, flag);
                return true;
            case 1:
                secondary.handle(message, flag);
                return true;
            default:
                return false;
        }
    }
}
