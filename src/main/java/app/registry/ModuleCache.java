/*
 * Keeps a key-indexed map of Glide load paths, an atomically updated reference to one key, and one
 * prebuilt default load path shared by all instances and typed over Object throughout.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

/**
 * Configurators cached by key, plus a shared default configurator over plain objects.
 */
public final class ModuleCache {

    /**
     * Assigned only in the static block below, so it is ready before any instance exists.
     */
    public static final LoadPath<?, ?, ?> DEFAULT_INSTANCE;

    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> components = new ArrayMap<>();

    public final AtomicReference<MultiClassKey> activeModule = new AtomicReference<>();

    static {
        // This decode path has no decoders, and its transcoder passes results through unchanged.
        DecodePath segment = new DecodePath<>(
                Object.class,
                Object.class,
                Object.class,
                Collections.emptyList(),
                new UnitTranscoder(),
                null
        );
        DEFAULT_INSTANCE = new LoadPath<>(
                Object.class,
                Object.class,
                Object.class,
                Collections.singletonList(segment),
                null
        );
    }

}
