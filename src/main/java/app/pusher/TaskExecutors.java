/*
 * Lazily creates the two background executors used by the client: a scheduled executor for timers
 * and a single-thread queue for events. Each is created on first use under the instance lock and
 * runs on daemon threads named after its role. Every task posted to the event queue runs while
 * holding the class-wide LOCK, so it never overlaps other code that holds that lock.
 */
package app.pusher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import va.e_2;

public final class TaskExecutors {
    /**
     * Static, so it is shared by every TaskExecutors instance and all their event tasks.
     */
    public static final Object LOCK = new Object();
    public e_2 connection;
    public sa.e_2 eventBus;
    public ExecutorService eventQueue;
    public ScheduledExecutorService timers;

    public final synchronized ScheduledExecutorService getTimers() {
        if (timers == null) {
            timers = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("timers"));
        }
        return timers;
    }

    public final synchronized void post(Runnable runnable) {
        if (eventQueue == null) {
            eventQueue = Executors.newSingleThreadExecutor(new NamedThreadFactory("eventQueue"));
        }
        // One thread plus the lock wrapper means posted tasks run one at a time, in the order they
        // were posted.
        eventQueue.execute(new SynchronizedRunnable(runnable));
    }


    public static final class NamedThreadFactory implements ThreadFactory {

        public final String threadName;

        public NamedThreadFactory(String name) {
            this.threadName = name;
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Daemon threads do not keep the JVM running once they are the only threads left.
            thread.setDaemon(true);
            // For example, the timer thread is named "pusher-java-client timers".
            thread.setName("pusher-java-client " + this.threadName);
            return thread;
        }
    }

    public static final class SynchronizedRunnable implements Runnable {

        public final Runnable runnable;

        public SynchronizedRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            synchronized (LOCK) {
                this.runnable.run();
            }
        }
    }
}
