/*
 * Fans analytics events out to the provider set given to the constructor, so the collector acts as
 * one AnalyticsListener standing in for all of them; each method wraps its arguments in a call
 * object and hands it to the inherited dispatch.
 */
package app.ads;

import java.util.Set;

import calls.LogoutCalls;
import calls.SessionCalls;
import screens.ScreenNameCall;

public final class AnalyticsCollector extends ListenerSet<AnalyticsListener> implements AnalyticsListener {

    public AnalyticsCollector(Set<ProviderBinding<AnalyticsListener>> providers) {
        super(providers);
    }

    @Override
    public final void setUserId(String userId) {
        dispatch(new UserIdCall(userId));
    }

    @Override
    public final void setUserProperty(String propertyName, String propertyValue) {
        dispatch(new UserPropertyCall(propertyName, propertyValue));
    }

    @Override
    public final void onSessionEnd() {
        // Events without arguments reuse a shared call constant instead of allocating a new call
        // object each time.
        dispatch(SessionCalls.END);
    }

    @Override
    public final void onScreenName(String screenName) {
        dispatch(new ScreenNameCall(screenName));
    }

    @Override
    public final void onLogout() {
        dispatch(LogoutCalls.LOGOUT);
    }
}
