/*
 * Reacts to a loaded ad by recording an "_aq" event whose value is the query id taken from the
 * ad's response; the request callback does nothing. The listener keeps the context and logger it
 * was built with and passes both to each logging call.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

public final class AdQueryListener implements AdLoadListener {
    public final Context context;
    public final EventLogger logger;

    public AdQueryListener(Context context, EventLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    @Override
    public final void onRequest(RequestParams params) {
    }

    @Override
    public final void onAdQuery(LoadedAd ad) {
        // A null or empty query id skips all work, so no event is written for it.
        if (!TextUtils.isEmpty(((ResponseInfo) ad.response.content).queryId)) {
            EventLogger logger = this.logger;
            Context context = this.context;
            AdRequest request = ((RequestInfo) ad.request.details).adRequest;
            logger.getClass();
            Flag flag = Flags.adQueryEnabled;
            if (ClientSingletons.instance.flagReader.get(flag).booleanValue() && logger.isEnabled(context) && EventLogger.isAvailable(context)) {
                synchronized (logger.lock) {
                }
            }
            // Runs for every non-empty query id, whatever the flag and availability checks above
            // returned.
            this.logger.logEvent(this.context, "_aq", ((ResponseInfo) ad.response.content).queryId, null);
        }
    }
}
