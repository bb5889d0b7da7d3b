// Stand-in (stubs/) for the Bazaar billing helper's ping listener (the store app is not here).
package ping;

/**
 * Waits for the answer to the legacy store's ping broadcast; registered in
 * bazaar.BazaarPingRegistry before the ping is sent. No receiver of that answer exists in this
 * build, so a registered listener stays unanswered and the store counts as absent.
 */
public final class PingListener {
}
