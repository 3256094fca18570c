package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a value with an empty configuration block and hands it to the spec's factory.
 */
public final class DeferredCall extends Lambda<Object> implements Function0<Object> {

    public final FactorySpec<Object, Object> config;

    public DeferredCall(FactorySpec<Object, Object> config) {
        super(0);
        this.config = config;
    }

    @Override
    public Object invoke() {
        FactorySpec<Object, Object> spec = config;
        // Builds with a block that does nothing, so no configuration is applied, then passes the
        // built value to the factory.
        return spec.factory.invoke(
                spec.configurable.build(IgnoreResultFunction.INSTANCE)
        );
    }
}
