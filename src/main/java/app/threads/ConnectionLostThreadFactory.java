/*
 * Wraps the platform default thread factory and renames every thread it creates with a fixed
 * prefix and a sequence number, so threads from one executor can be told apart.
 */
package app.threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates threads named "connectionLostChecker-" followed by the counter value.
 */
public final class ConnectionLostThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory;
    public final AtomicInteger threadCount;
    public final String namePrefix;

    public ConnectionLostThreadFactory() {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadCount = new AtomicInteger(1);
        this.namePrefix = "connectionLostChecker";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        // getAndIncrement returns the current value before raising it, so the first thread gets 1
        // and the next gets 2; being atomic, concurrent callers never share a number.
        thread.setName(namePrefix + "-" + threadCount.getAndIncrement());
        return thread;
    }

}
