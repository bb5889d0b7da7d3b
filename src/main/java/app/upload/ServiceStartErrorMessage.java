package app.upload;

import functions.NoArgFunction;

import runtime.KotlinLambda;

/**
 * Shared constant message for a failure to start the upload service. It holds no state.
 */
public final class ServiceStartErrorMessage extends KotlinLambda implements NoArgFunction {
    public static final ServiceStartErrorMessage INSTANCE = new ServiceStartErrorMessage();

    @Override
    public final Object invoke() {
        return "Error while starting AndroidUploadService";
    }

    public ServiceStartErrorMessage() {
        super(0);
    }
}
