/*
 * A singleton zero-argument Kotlin lambda whose invoke returns one fixed error message for a
 * failed task instantiation.
 */
package app.upload;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InstantiationErrorMessage extends Lambda implements Function0 {

    public static final InstantiationErrorMessage INSTANCE = new InstantiationErrorMessage();

    @Override
    public final Object invoke() {
        return "Error while instantiating new task";
    }

    public InstantiationErrorMessage() {
        super(0);
    }
}
