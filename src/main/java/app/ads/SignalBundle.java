/*
 * Immutable holder grouping two task executors, a signal source and a lazy provider of the signal
 * generator, so they travel together as one value.
 */
package app.ads;

public final class SignalBundle {
    public final TaskExecutor primaryExecutor;
    public final TaskExecutor secondaryExecutor;
    public final SignalSource source;
    public final LazyProvider<SignalGenerator> generatorProvider;

    public SignalBundle(TaskExecutor primaryExecutor, TaskExecutor secondaryExecutor, SignalSource source, LazyProvider<SignalGenerator> generatorProvider) {
        this.primaryExecutor = primaryExecutor;
        this.secondaryExecutor = secondaryExecutor;
        this.source = source;
        this.generatorProvider = generatorProvider;
    }
}
