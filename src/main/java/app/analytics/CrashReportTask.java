/*
 * Runs as a Callable that wires up Crashlytics startup work and returns null. It reads the app's
 * build id and takes two tasks from the controller in crashlytics.l. Both tasks feed one
 * completion source, whose task then runs the continuations s8.d_2 and s8.c_2 on the given
 * executor, in that order. When sendReports is set, it also posts a report sender, built from the
 * session manager and settings, onto the session manager's own executor.
 */
package app.analytics;

import g7.j_2;
import g7.y;

import app.crashlytics.settings.e_2;

import v8.d0_2;
import v8.f0_2;
import v8.k0_2;
import v8.t0_2;
import v8.u0_2;
import v8.v0_2;

import java.io.FilenameFilter;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CrashReportTask implements Callable {

    public final boolean sendReports;
    public final f0_2 sessionManager;


    public final e_2 crashlytics;
    public final ExecutorService executor;
    public final g9.b_2 settings;

    @Override
    public final Object call() {
        e_2 crashlytics = this.crashlytics;
        ExecutorService executor = this.executor;
        g9.b_2 settings = this.settings;
        m8.c_2 firebaseApp = crashlytics.b;
        firebaseApp.a();
        final String buildIdWithFirebaseAppName = firebaseApp.c.b;
        final k0_2 controller = crashlytics.l;
        y sameSessionTask = controller.f.a;
        y autoSessionTask;
        // controller.c is read while holding the lock on controller.b, so the read cannot
        // interleave with other code holding that same lock.
        synchronized(controller.b) {
            autoSessionTask = controller.c.a;
        }

        FilenameFilter filter = t0_2.a;
        // Completes as soon as either of the two tasks completes
        j_2 completionSource = new j_2<>();
        u0_2 completionListener = new u0_2(completionSource);
        sameSessionTask.f(completionListener);
        autoSessionTask.f(completionListener);
        // The second continuation receives the build id, settings and executor, so it works with
        // the same executor that runs the chain.
        completionSource.a
                .o(executor, new s8.d_2(settings))
                .o(executor, new s8.c_2(crashlytics, buildIdWithFirebaseAppName, settings, executor));
        if (sendReports) {
            f0_2 sessionManager = this.sessionManager;
            final g9.b_2 settings1 = this.settings;
            Executor executorCallbacks = sessionManager.k;
            d0_2 reportSender = new d0_2(sessionManager, settings1);
            final j_2 taskCompletionSource = new j_2<>();
            // The report sender runs on sessionManager.k rather than the task executor. call
            // returns without waiting for it or for the continuations.
            executorCallbacks.execute(new v0_2(reportSender, taskCompletionSource));
        }

        return null;
    }

    public CrashReportTask(e_2 crashlytics, ExecutorService executor, g9.b_2 settings, boolean sendReports, f0_2 sessionManager) {
        this.crashlytics = crashlytics;
        this.executor = executor;
        this.settings = settings;
        this.sendReports = sendReports;
        this.sessionManager = sessionManager;
    }


}
