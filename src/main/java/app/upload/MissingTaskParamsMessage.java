package app.upload;

import functions.NoArgFunction;

import runtime.KotlinLambda;

/**
 * Shared constant message used when task creation has no task parameters.
 */
public final class MissingTaskParamsMessage extends KotlinLambda implements NoArgFunction {
    public static final MissingTaskParamsMessage INSTANCE = new MissingTaskParamsMessage();

    @Override
    public final Object invoke() {
        return "Error while instantiating new task. Missing task parameters.";
    }

    public MissingTaskParamsMessage() {
        super(0);
    }
}
