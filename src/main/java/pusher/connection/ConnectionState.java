package pusher.connection;

/**
 * An enum of the connection states.
 */
public enum ConnectionState {
  /**
   * The connection is in the process of being established.
   */
  CONNECTING,

  /**
   * The connection is established.
   */
  CONNECTED,

  /**
   * The connection is in the process of being terminated.
   */
  DISCONNECTING,

  /**
   * The connection has been disconnected.
   */
  DISCONNECTED,

  /**
   * The connection is in the process of being re-established.
   */
  RECONNECTING,

  /**
   * ALL names no single connection phase; it is declared after every state above, so it has the
   * highest ordinal.
   */
  ALL;
}
