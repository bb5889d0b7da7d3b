// Stand-in (stubs/) for part of the Bazaar store's in-app billing helper: the store app is not here, so billing
// is never available and nothing is bought.
package bazaar;

import android.content.Context;
import android.content.Intent;

import logging.BillingLogger;

/** The store's billing reached through broadcasts (older store builds that answer a ping). */
public final class BazaarLegacyService extends BazaarServiceBase {
    public final Context context;
    public final BillingLogger logger;
    public final String signatureBase64;

    public BazaarLegacyService(Context context, BillingLogger logger, String signatureBase64) {
        this.context = context;
        this.logger = logger;
        this.signatureBase64 = signatureBase64;
    }

    /** A broadcast to the store app that tells it which app is asking. */
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setPackage("com.farsitel.bazaar");
        intent.putExtra("packageName", context.getPackageName());
        return intent;
    }
}
