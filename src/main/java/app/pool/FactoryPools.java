package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int i, Factory<T> factory) {
        // The unchecked cast holds because EMPTY_RESETTER never touches its argument.
        return new FactoryPool<T>(new Pools.SynchronizedPool<T>(i), factory, (Resetter<T>) (Resetter) EMPTY_RESETTER);
    }

    public static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            // A null from the underlying pool means no instance is available for reuse.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // This logs only when verbose logging is enabled for the "FactoryPools" tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // This marks the instance as in use. getPoolState() must return a PoolState.Impl, or
            // the cast throws ClassCastException.
            if (result instanceof Poolable) {
                ((PoolState.Impl) ((Poolable) result).getPoolState()).released = false;
            }
            return result;
        }

        @Override
        public final boolean release(T instance) {
            // The instance is marked released before it is reset and before the pool sees it; the
            // flag stays set even when pool.release returns false.
            if (instance instanceof Poolable) {
                ((PoolState.Impl) ((Poolable) instance).getPoolState()).released = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public interface Factory<T> {
        T create();
    }

    /**
     * An interface that can be used to clear state when returning an instance to a pool.
     *
     * @param <T> The type of the pooled instance.
     */
    public interface Resetter<T> {
        /** Resets the given instance to allow it to be reused. */
        void reset(T object);
    }

    /**
     * An object whose {@link PoolState} is marked as released or in use by the pool.
     */
    public interface Poolable {
        /** The {@link PoolState} for this object. */
        PoolState getPoolState();
    }
}
