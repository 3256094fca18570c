package app.util.random;

import java.util.Random;

/**
 * One java.util.Random per thread, made on first use in that thread.
 */
public final class Storage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
