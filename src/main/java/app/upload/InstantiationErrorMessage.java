package app.upload;

import functions.NoArgFunction;

import runtime.KotlinLambda;

public final class InstantiationErrorMessage extends KotlinLambda implements NoArgFunction {

    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final InstantiationErrorMessage INSTANCE = new InstantiationErrorMessage();

    @Override
    public final Object invoke() {
        return "Error while instantiating new task";
    }

    public InstantiationErrorMessage() {
        super(0);
    }
}
