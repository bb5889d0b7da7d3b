// Stand-in (stubs/) for part of the Bazaar store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package bazaar;

/** Outcome of a store billing operation: the store's response code (0 is success, negative codes come from the helper) and a message. */
public final class BazaarResult {
    public final int response;
    public final String message;

    public BazaarResult(int response, String message) {
        this.response = response;
        this.message = message == null || message.trim().isEmpty()
                ? BazaarBillingHelper.getResponseDesc(response)
                : message + " (response: " + BazaarBillingHelper.getResponseDesc(response) + ")";
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
