/*
 * A singleton zero-argument Kotlin lambda whose invoke returns one fixed error message for a task
 * that could not be created because its parameters are missing.
 */
package app.upload;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MissingTaskParamsMessage extends Lambda implements Function0 {
    public static final MissingTaskParamsMessage INSTANCE = new MissingTaskParamsMessage();

    @Override
    public final Object invoke() {
        return "Error while instantiating new task. Missing task parameters.";
    }

    public MissingTaskParamsMessage() {
        super(0);
    }
}
