package app.upload;

import functions.NoArgFunction;

import runtime.KotlinLambda;

/**
 * Shared constant message used when task creation receives an intent it cannot use.
 */
public final class InvalidIntentMessage extends KotlinLambda implements NoArgFunction {

    public static final InvalidIntentMessage INSTANCE = new InvalidIntentMessage();

    @Override
    public final Object invoke() {
        return "Error while instantiating new task. Invalid intent received";
    }

    public InvalidIntentMessage() {
        super(0);
    }
}
