/*
 * Adapts a java.util.Random, supplied by the subclass through getRandom, to the RandomBase
 * contract. Every method fetches the Random again on each call and delegates to it.
 */
package app.util.random;

import java.util.Random;

public abstract class JavaRandomAdapter extends RandomBase {
    public abstract Random getRandom();

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }

    @Override
    public final double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public final byte[] nextBytes(byte[] bytes) {
        // The array is filled in place and the same array is returned, so the caller's buffer is
        // the result.
        getRandom().nextBytes(bytes);
        return bytes;
    }
}
