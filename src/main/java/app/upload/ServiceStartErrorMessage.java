/*
 * A singleton zero-argument Kotlin lambda whose invoke returns one fixed error message for a
 * failed start of the upload service.
 */
package app.upload;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ServiceStartErrorMessage extends Lambda implements Function0 {
    public static final ServiceStartErrorMessage INSTANCE = new ServiceStartErrorMessage();

    @Override
    public final Object invoke() {
        return "Error while starting AndroidUploadService";
    }

    public ServiceStartErrorMessage() {
        super(0);
    }
}
