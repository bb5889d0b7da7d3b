// Stand-in (stubs/) for part of the Bazaar store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package bazaar;

/** Ends the helper's setup: a successful result marks the helper set up, then the app's listener gets the result. */
public final class BazaarSetupListener implements BazaarBillingHelper.OnSetupFinishedListener {
    public final BazaarBillingHelper helper;
    public final BazaarBillingHelper.OnSetupFinishedListener listener;

    public BazaarSetupListener(BazaarBillingHelper helper, BazaarBillingHelper.OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onSetupFinished(BazaarResult result) {
        helper.setupDone = result.response == 0;
        listener.onSetupFinished(result);
    }
}
