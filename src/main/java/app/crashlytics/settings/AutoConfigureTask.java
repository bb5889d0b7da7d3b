/*
 * Continuation run after an app-settings task succeeds. It passes the resulting AppSettings to
 * CrashlyticsController.autoConfigure, together with the controller, group label, settings
 * controller and executor captured at construction. It returns null because it adds no follow-up
 * task.
 */
package app.crashlytics.settings;

import android.util.Log;

import app.controller.SettingsController;
import app.model.AppSettings;
import app.tasks.SuccessContinuation;
import app.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class AutoConfigureTask implements SuccessContinuation {
    public final CrashlyticsController owner;
    public final String label;
    public final SettingsController settings;
    public final Executor executor;

    public AutoConfigureTask(CrashlyticsController ctrl, String groupLabel, SettingsController settingsController, ExecutorService executorService) {
        this.owner = ctrl;
        this.label = groupLabel;
        this.settings = settingsController;
        this.executor = executorService;
    }

    @Override
    public final Task then(Object object) {
        // A result that is not an AppSettings throws ClassCastException here, before the try, so
        // that failure is not logged.
        AppSettings appSettings = (AppSettings) object;
        try {
            CrashlyticsController.autoConfigure(this.owner, appSettings, this.label, this.settings, this.executor);
            return null;
        }
        catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Error performing auto configuration.", e);
            // Rethrowing after logging means the caller still sees the failure.
            throw e;
        }
    }
}
