/*
 * A singleton zero-argument Kotlin lambda whose invoke returns one fixed error message for a task
 * that could not be created because its notification config is missing.
 */
package app.upload;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MissingNotificationConfigMessage extends Lambda implements Function0 {
    public static final MissingNotificationConfigMessage INSTANCE = new MissingNotificationConfigMessage();

    @Override
    public final Object invoke() {
        return "Error while instantiating new task. Missing notification config.";
    }

    public MissingNotificationConfigMessage() {
        super(0);
    }
}
