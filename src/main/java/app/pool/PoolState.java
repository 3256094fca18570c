package app.pool;

/**
 * Whether a pooled object is currently back in its pool; FactoryPools sets it on acquire and
 * release.
 */
public abstract class PoolState {

    public static PoolState newInstance() {
        return new Impl();
    }

    public static final class Impl extends PoolState {
        public volatile boolean released;
    }
}
