/*
 * Deferred task that captures a context, version info, config and session settings, and when run
 * passes the context, version, config metadata text and session identifier to the global
 * Registry's reporter.
 */
package app.ads;

import android.content.Context;

public final class PostInitTask implements Task {

    public final Context context;
    public final VersionInfo versionInfo;
    public final AppConfig config;
    public final SessionSettings settings;

    public PostInitTask(Context context, VersionInfo versionInfo, AppConfig config, SessionSettings settings) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public final void run() {
        // Values are dereferenced only here, so a null metadata or settings object fails when the
        // task runs, not when it is built.
        services.Registry.instance.reporter.report(this.context, this.versionInfo.version, this.config.metadata.toString(), this.settings.identifier);
    }
}
