/*
 * Callback for a realtime connection, notified on connect and with received Payload messages.
 */
package app.realtime;

public interface ConnectionListener {

    void onConnected();

    void onMessage(Payload payload);

}
