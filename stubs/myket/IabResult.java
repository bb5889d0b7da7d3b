// Stand-in (stubs/) for part of the Myket store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package myket;

/** Outcome of a Myket billing operation: the store's response code (0 is success, negative codes come from the helper) and a message. */
public final class IabResult {
    public final int response;
    public final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message == null || message.trim().isEmpty()
                ? IabHelper.getResponseDesc(response)
                : message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
