package app.upload;

import functions.NoArgFunction;

import runtime.KotlinLambda;

/**
 * Builds the log text only when invoked. The class name is read from taskClass at that point.
 */
public final class TaskCreatedLogMessage extends KotlinLambda implements NoArgFunction {
    public final Class taskClass;

    @Override
    public final Object invoke() {
        return android.support.v4.media.a_2.c("Successfully created new task with class: ").append(taskClass.getName())
                .toString();
    }

    public TaskCreatedLogMessage(Class taskClass) {
        super(0);
        this.taskClass = taskClass;
    }
}
