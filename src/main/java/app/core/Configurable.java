package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Pairs a builder type with the value type built from it.
 *
 * @param <Builder> the configuration builder
 * @param <Built> the value built from the builder
 */
public interface Configurable<Builder, Built> {

    /**
     * Builds a {@code Built}, applying the configuration {@code block} to a {@code Builder}.
     */
    Built build(Function1<? super Builder, Unit> block);
}
