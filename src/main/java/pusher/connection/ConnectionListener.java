package pusher.connection;

/**
 * Interface for classes that wish to receive Connection related events.
 */
public interface ConnectionListener {
  /**
   * Triggered when the state of the connection changes.
   * @param change - A ConnectionStateChange object with the previous state of the connection and
   * its current state.
   */
  void onStateChange(ConnectionStateChange change);

  /**
   * Triggered when an error occurs.
   *
   * @param message A string for representing the error in text.
   * @param code The error code.
   * @param e An exception thrown, if present.
   */
  void onError(String message, String code, Exception e);
}
