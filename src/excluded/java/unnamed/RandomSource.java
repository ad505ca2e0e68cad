package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Supplies the calling thread's ThreadLocalRandom to DelegatingRandom, so each thread draws from
 * its own generator instead of sharing one Random.
 */
public final class RandomSource extends DelegatingRandom {
    @Override // unnamed.DelegatingRandom
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Helpers.checkNotNullExpression(random, "current(...)");
        return random;
    }
}
