/*
 * Provides Kotlin's platform random wrapper with ThreadLocalRandom.current(), fetched on each
 * getImpl call so every thread gets its own generator.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom instance = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(instance, "current()");
        return instance;
    }

}
