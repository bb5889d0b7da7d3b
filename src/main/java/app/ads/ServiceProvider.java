/*
 * Builds a ServiceImpl from four providers on each call to get, fetching context, version info,
 * config and schedule tracker fresh every time and using the config's service settings and
 * response payload.
 */
package app.ads;

import android.content.Context;

public final class ServiceProvider implements ValueFactory {

    public final ProviderRef<Context> contextProvider;
    public final ProviderRef<VersionInfo> versionInfoProvider;
    public final ProviderRef<AppConfig> configProvider;
    public final ProviderRef<ScheduleTracker> trackerProvider;

    /**
     * The version-info and tracker parameters have narrower declared types than the fields they
     * fill.
     */
    public ServiceProvider(ProviderRef contextProvider, VersionInfoProvider versionInfoProvider, ProviderRef configProvider, ScheduleTrackerProvider trackerProvider) {
        this.contextProvider = contextProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.configProvider = configProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        VersionInfo versionInfo = this.versionInfoProvider.get();
        AppConfig config = this.configProvider.get();
        ScheduleTracker tracker = this.trackerProvider.get();
        // Without service settings no service is built and get returns null, although all four
        // providers have already been queried.
        if(config.serviceSettings != null) {
            return new ServiceImpl(context, versionInfo, config.serviceSettings, config.response.payload, tracker);
        }
        return null;
    }
}
