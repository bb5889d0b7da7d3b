/*
 * Runs a Callable for a TaskFuture and writes its outcome back into that future. runTask calls the
 * callable and rethrows any checked exception unchanged. onResult then detaches the task from the
 * future and completes the future with the result, an unwrapped failure cause or a cancellation.
 * isComplete defers to the future, and describe defers to the callable.
 */
package app.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class ListenableCallableTask extends FutureTaskBase {

    public final TaskFuture target;
    public final TaskFuture future;
    public final Executor executor;
    public final Callable callable;

    public ListenableCallableTask(TaskFuture callableFuture, Callable callable, Executor executor) {
        this.target = callableFuture;
        // target and future refer to the same TaskFuture; results are set through target and
        // failures through future.
        this.future = callableFuture;
        // Null check: getClass throws NullPointerException for a null executor before it is
        // stored.
        executor.getClass();
        this.executor = executor;
        this.callable = callable;
    }

    @Override
    public final boolean isComplete() {
        return this.future.isDone();
    }

    @Override
    public final String describe() {
        return callable.toString();
    }

    @Override
    public final Object runTask() {
        try {
            return callable.call();
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onResult(Object result, Throwable t) {
        TaskFuture f = future;
        // Clears the future's link to this task before completing it.
        f.task = null;
        if(t != null) {
            // An ExecutionException is unwrapped so the future fails with the underlying cause.
            if(t instanceof ExecutionException) {
                f.setException(t.getCause());
            } else if(t instanceof CancellationException) {
                // A cancellation cancels the future without interrupting, instead of storing the
                // exception.
                f.cancel(false);
            } else {
                f.setException(t);
            }
        } else {
            target.set(result);
        }
    }

    // Rethrows a checked exception from the callable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception propagate with its own type; the
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
