package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Single-argument function that ignores its argument and returns {@link Unit#INSTANCE}.
 */
public final class IgnoreResultFunction extends Lambda implements Function1 {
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
