/*
 * A zero-argument lambda that captures a task class and builds a success message from
 * Class.getName, so a nested class shows its binary name, such as Outer$Inner.
 */
package app.upload;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TaskCreatedLogMessage extends Lambda implements Function0 {
    public final Class taskClass;

    @Override
    public final Object invoke() {
        return new StringBuilder("Successfully created new task with class: ").append(taskClass.getName())
                .toString();
    }

    public TaskCreatedLogMessage(Class taskClass) {
        super(0);
        this.taskClass = taskClass;
    }
}
