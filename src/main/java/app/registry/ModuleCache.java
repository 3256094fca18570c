package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import keys.CacheKey;
import maps.CompactMap;
import paths.PathSegment;
import paths.PrintTabConfigurator;
import transforms.DefaultTransform;

/**
 * Configurators cached by key, plus a shared default configurator over plain objects.
 */
public final class ModuleCache {

    /**
     * Assigned once in the static block below and shared by every user of the class.
     */
    public static final PrintTabConfigurator<?, ?, ?> DEFAULT_INSTANCE;

    public final CompactMap<CacheKey, PrintTabConfigurator<?, ?, ?>> components = new CompactMap<>();

    /**
     * AtomicReference lets the active key be read and swapped across threads without locking; it
     * starts as null.
     */
    public final AtomicReference<CacheKey> activeModule = new AtomicReference<>();

    static {
        // All three type arguments are Object.class, so this default segment covers plain objects.
        PathSegment segment = new PathSegment<>(
                Object.class,
                Object.class,
                Object.class,
                Collections.emptyList(),
                new DefaultTransform(),
                null
        );
        DEFAULT_INSTANCE = new PrintTabConfigurator<>(
                Object.class,
                Object.class,
                Object.class,
                Collections.singletonList(segment),
                null
        );
    }

}
