package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Single-argument function that ignores its argument and returns {@link Unit#INSTANCE}.
 */
public final class ReturnUnitFunction extends Lambda implements Function1 {
    /**
     * The class holds no state, so this one shared instance can serve every caller.
     */
    public static final ReturnUnitFunction INSTANCE = new ReturnUnitFunction();

    public ReturnUnitFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object other) {
        return Unit.INSTANCE;
    }
}
