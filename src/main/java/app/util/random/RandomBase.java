/*
 * Abstract random-number source: subclasses provide the four raw generators, and this class builds
 * a default byte array size and a ranged nextDouble on top of them. DEFAULT is a Serializable
 * instance that forwards every call to DEFAULT_RANDOM, a StorageRandom.
 */
package app.util.random;

import java.io.Serializable;


import kotlin.jvm.internal.Intrinsics;

public abstract class RandomBase {
    public static final SerializableRandom DEFAULT = new SerializableRandom();
    /**
     * DEFAULT sends every call to DEFAULT_RANDOM, a thread-local java.util.Random.
     */
    public static final RandomBase DEFAULT_RANDOM = new StorageRandom();

    public abstract int nextInt();

    public abstract long nextLong();

    public abstract double nextDouble();

    public abstract byte[] nextBytes(byte[] bytes);

    /**
     * Without an argument, the result is always a freshly filled array of 10 bytes.
     */
    public byte[] nextBytes() {
        return nextBytes(new byte[10]);
    }

    public double nextDouble(double until) {
        return nextDouble(0.0d, until);
    }

    /**
     * Returns a value in [from, until). For example, from 2 and until 5 with a raw draw of 0.5
     * gives 2 + 0.5 × 3 = 3.5. If until is not greater than from, or either bound is NaN, the
     * comparison fails and IllegalArgumentException is thrown.
     */
    public double nextDouble(double from, double until) {
        if (until > from) {
            double range = until - from;
            double result;
            // halve the bounds when the range itself overflows to infinity
            if (Double.isInfinite(range) && !Double.isInfinite(from) && !Double.isNaN(from) && !Double.isInfinite(until) && !Double.isNaN(until)) {
                double random = nextDouble();
                // With from −Double.MAX_VALUE and until Double.MAX_VALUE, the range is infinite.
                // Halving each bound first gives a finite span of MAX × r, and adding it to from
                // twice reaches the same point without overflowing.
                double half = ((until / 2.0d) - (from / 2.0d)) * random;
                result = from + half + half;
            } else {
                result = from + nextDouble() * range;
            }
            // Rounding can push the result up to until. In that case it is replaced by the largest
            // double below until, which keeps the upper bound exclusive.
            return result >= until ? Math.nextAfter(until, Double.NEGATIVE_INFINITY) : result;
        }
        Double fromValue = Double.valueOf(from);
        Double untilValue = Double.valueOf(until);
        Intrinsics.checkNotNullParameter(fromValue, "from");
        Intrinsics.checkNotNullParameter(untilValue, "until");
        // For from 5 and until 5 the message reads "Random range is empty: [5.0, 5.0)."
        String str = "Random range is empty: [" + fromValue + ", " + untilValue + ").";
        throw new IllegalArgumentException(str.toString());
    }

    /**
     * Holds no state of its own. Even the ranged nextDouble overloads are forwarded whole, so the
     * range logic runs on DEFAULT_RANDOM.
     */
    public static final class SerializableRandom extends RandomBase implements Serializable {
        @Override
        public final byte[] nextBytes(byte[] bytes) {
            return RandomBase.DEFAULT_RANDOM.nextBytes(bytes);
        }

        @Override
        public final byte[] nextBytes() {
            return RandomBase.DEFAULT_RANDOM.nextBytes();
        }

        @Override
        public final int nextInt() {
            return RandomBase.DEFAULT_RANDOM.nextInt();
        }

        @Override
        public final long nextLong() {
            return RandomBase.DEFAULT_RANDOM.nextLong();
        }

        @Override
        public final double nextDouble() {
            return RandomBase.DEFAULT_RANDOM.nextDouble();
        }

        @Override
        public final double nextDouble(double until) {
            return RandomBase.DEFAULT_RANDOM.nextDouble(until);
        }

        @Override
        public final double nextDouble(double from, double until) {
            return RandomBase.DEFAULT_RANDOM.nextDouble(from, until);
        }
    }
}
