package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A configurable builder and the function that turns what it builds into the product;
 * DeferredCall runs both when invoked.
 */
public final class FactorySpec<Built, Product> {
    public final Configurable<?, Built> configurable;
    public final Function1<Built, Product> factory;

    public FactorySpec(Configurable<?, Built> configurable, Function1<Built, Product> factory) {
        this.configurable = configurable;
        this.factory = factory;
    }
}
