/*
 * A zero-argument lambda that captures TaskParams and, on each invoke, builds an error message
 * naming params.taskClass as a class that does not extend UploadTask. It reads the field at call
 * time.
 */
package app.upload;

import app.ads.TextJoiner;

import functions.NoArgFunction;

import runtime.KotlinLambda;

import uploadconfig.TaskParams;

public final class NotUploadTaskMessage extends KotlinLambda implements NoArgFunction {

    public final TaskParams params;

    @Override
    public final Object invoke() {
        return TextJoiner.join(android.support.v4.media.a_2.c("Error while instantiating new task. "), this.params.taskClass,
                " does not extend UploadTask.");
    }

    public NotUploadTaskMessage(TaskParams params) {
        super(0);
        this.params = params;
    }
}
