package app.upload;

import functions.NoArgFunction;

import runtime.KotlinLambda;

/**
 * Shared constant message used when task creation has no notification config.
 */
public final class MissingNotificationConfigMessage extends KotlinLambda implements NoArgFunction {
    public static final MissingNotificationConfigMessage INSTANCE = new MissingNotificationConfigMessage();

    @Override
    public final Object invoke() {
        return "Error while instantiating new task. Missing notification config.";
    }

    public MissingNotificationConfigMessage() {
        super(0);
    }
}
