package app.core;

import functions.Callback1;
import lambdas.Lambda;
import runtime.Unit;

/**
 * Single-argument function that ignores its argument and returns {@link Unit#INSTANCE}.
 */
public final class IgnoreResultFunction extends Lambda implements Callback1 {
    /**
     * The class holds no state, so this shared instance serves as DeferredCall's empty
     * configuration block.
     */
    public static final IgnoreResultFunction INSTANCE = new IgnoreResultFunction();

    public IgnoreResultFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object other) {
        return Unit.INSTANCE;
    }
}
