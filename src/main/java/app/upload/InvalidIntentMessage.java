/*
 * A singleton zero-argument Kotlin lambda whose invoke returns one fixed error message for a task
 * instantiation rejected because of an invalid intent.
 */
package app.upload;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InvalidIntentMessage extends Lambda implements Function0 {

    public static final InvalidIntentMessage INSTANCE = new InvalidIntentMessage();

    @Override
    public final Object invoke() {
        return "Error while instantiating new task. Invalid intent received";
    }

    public InvalidIntentMessage() {
        super(0);
    }
}
