/*
 * Immutable pair of connection states, before and after, with value equality. A change whose two
 * states are the same is still created, but it is logged at FINE level. Equality and hashing use
 * both states, so two changes with the same pair behave as one key in maps and sets.
 */
package pusher.connection;

import java.util.logging.Logger;

/**
 * Holds a change of a connection from one state to another.
 */
public final class ConnectionStateChange {
  public static final Logger LOG = Logger.getLogger(ConnectionStateChange.class.getName());

  public final ConnectionState previousState;
  public final ConnectionState currentState;

  public ConnectionStateChange(ConnectionState previousState, ConnectionState currentState) {
    if (previousState == currentState) {
      LOG.fine(
          "Attempted to create an connection state update where both previous and current state are: "
              + currentState);
    }

    this.previousState = previousState;
    this.currentState = currentState;
  }

  @Override public final boolean equals(Object object) {
    boolean isEquals = false;
    if (object != null && object instanceof ConnectionStateChange) {
      ConnectionStateChange instance = (ConnectionStateChange) object;
      isEquals = this.currentState == instance.currentState
          && this.previousState == instance.previousState;
    }
    return isEquals;
  }

  @Override public final int hashCode() {
    // The two enum hashes are added, so the sum ignores their order. CONNECTING to CONNECTED and
    // CONNECTED to CONNECTING share a hash but are not equal. A null state throws
    // NullPointerException here.
    return this.previousState.hashCode() + this.currentState.hashCode();
  }
}
