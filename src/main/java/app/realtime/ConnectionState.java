/*
 * Stages of a subscription, from INITIAL through SUBSCRIBE_SENT and SUBSCRIBED to UNSUBSCRIBED or
 * FAILED.
 */
package app.realtime;

public enum ConnectionState {

    INITIAL,
    SUBSCRIBE_SENT,
    SUBSCRIBED,
    UNSUBSCRIBED,
    FAILED

}
