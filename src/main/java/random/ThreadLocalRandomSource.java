package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import nd.d_2;

/**
 * Hands out the calling thread's ThreadLocalRandom, so no Random instance is shared between
 * threads.
 */
public final class ThreadLocalRandomSource extends od.a_2 {
    @Override
    public final Random b() {
        ThreadLocalRandom instance = ThreadLocalRandom.current();
        d_2.d(instance, "current()");
        return instance;
    }

}
