/*
 * Measures how long tasks take and writes each result into the store's values map under
 * "task.<name>", as "s." or "f." followed by the elapsed clock time. A task's start is stamped in
 * onTaskStarted, and success or failure later subtracts that stamp from the current time. Tasks
 * configured with a label also write "label.<label>", timed from the label's own start task, so a
 * label can span several tasks.
 */
package app.ads;

import clock.Clock;

import java.util.HashMap;
import java.util.Set;

public final class TaskTimingListener implements TaskListener {
    public final TimingStore store;
    public final HashMap startTimes;
    public final HashMap labels;
    public final Clock clock;

    public TaskTimingListener(TimingStore store, Set<TaskLabel> set, Clock clock) {
        this.store = store;
        this.startTimes = new HashMap<>();
        this.labels = new HashMap<>();
        for (TaskLabel label : set) {
            // Keyed by the task that ends the label; if two labels share a task, only the last one
            // stays.
            this.labels.put(label.task, label);
        }
        this.clock = clock;
    }

    // Records the time elapsed since the label's start task began.
    public final void recordLabel(TaskKey task, boolean succeeded) {
        // Callers check labels.containsKey first, because a missing task would make this lookup
        // null.
        TaskKey startTask = ((TaskLabel) this.labels.get(task)).startTask;
        String prefix = true != succeeded ? "f." : "s.";
        // Nothing is written if the start task never began. Example: start task stamped at 1000,
        // labelled task succeeds at 1250 with label "load", so the store gets "label.load" =
        // "s.250".
        if (this.startTimes.containsKey(startTask)) {
            long elapsed = this.clock.now() - ((Long) this.startTimes.get(startTask)).longValue();
            this.store.values.put(String.valueOf("label.").concat(String.valueOf(((TaskLabel) this.labels.get(task)).label)), prefix.concat(String.valueOf(Long.toString(elapsed))));
        }
    }

    @Override
    public final void onTaskFailed(TaskKey task, String name, Throwable e) {
        if (this.startTimes.containsKey(task)) {
            long elapsed = this.clock.now() - ((Long) this.startTimes.get(task)).longValue();
            this.store.values.put(String.valueOf("task.").concat(String.valueOf(name)), "f.".concat(String.valueOf(Long.toString(elapsed))));
        }
        if (this.labels.containsKey(task)) {
            recordLabel(task, false);
        }
    }

    @Override
    public final void onTaskCreated(String name) {
    }

    @Override
    public final void onTaskStarted(TaskKey task, String name) {
        // A second start for the same task overwrites the earlier stamp; stamps are never removed
        // here.
        this.startTimes.put(task, Long.valueOf(this.clock.now()));
    }

    @Override
    public final void onTaskSucceeded(TaskKey task, String name) {
        if (this.startTimes.containsKey(task)) {
            long elapsed = this.clock.now() - ((Long) this.startTimes.get(task)).longValue();
            this.store.values.put(String.valueOf("task.").concat(String.valueOf(name)), "s.".concat(String.valueOf(Long.toString(elapsed))));
        }
        if (this.labels.containsKey(task)) {
            recordLabel(task, true);
        }
    }
}
