/*
 * Continuation that ignores the previous task's result and returns the task exposed by the
 * settings controller's appSettingsSource, so the chain continues with that task.
 */
package app.crashlytics.settings;

import app.controller.SettingsController;
import app.tasks.SuccessContinuation;
import app.tasks.Task;

public final class SettingsFetchTask implements SuccessContinuation {
    public final SettingsController settingsProvider;

    public SettingsFetchTask(SettingsController settingsController) {
        this.settingsProvider = settingsController;
    }

    @Override
    public final Task then(Object object) {
        return this.settingsProvider.appSettingsSource.get().task;
    }
}
