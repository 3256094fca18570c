/*
 * Stores Glide resource decoders in named lists and reports which output classes are reachable
 * from an input class. bucketFor creates and registers a name's list on first use for callers to
 * fill, and findConverters reads every list. Both methods lock on the registry instance.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Converters grouped into named buckets; lookups walk the buckets in the order their names
 * were first registered.
 */
public final class TypeMapRegistry {

    public static final class ConverterEntry<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final ResourceDecoder<T, R> converter;

        public ConverterEntry(Class<T> inputType, Class<R> outputType, ResourceDecoder<T, R> converter) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.converter = converter;
        }
    }

    public final ArrayList<String> names = new ArrayList<>();
    public final HashMap<String, List<ConverterEntry<?, ?>>> entriesByName = new HashMap<>();

    /**
     * Collects distinct output classes, not decoders: an entry counts when it accepts inputType or
     * a supertype of it and yields outputType or a subtype. Asking Integer to Object matches a
     * Number-to-String entry and adds String once.
     */
    public synchronized <T, R> List<Class<R>> findConverters(Class<T> inputType, Class<R> outputType) {
        List<Class<R>> results = new ArrayList<>();
        for (String name : names) {
            List<ConverterEntry<?, ?>> bucket = entriesByName.get(name);
            if (bucket == null) continue;
            for (ConverterEntry<?, ?> entry : bucket) {
                // The cast is unchecked because generics are erased, so the class checks below do
                // the filtering.
                ConverterEntry<T, R> typedEntry = (ConverterEntry<T, R>) entry;
                if (!typedEntry.inputType.isAssignableFrom(inputType)) continue;
                if (!outputType.isAssignableFrom(typedEntry.outputType)) continue;
                if (!results.contains(typedEntry.outputType)) {
                    results.add(typedEntry.outputType);
                }
            }
        }
        return results;
    }

    /**
     * Returns the live list for a name, so entries callers add show up in later lookups.
     */
    public synchronized List<ConverterEntry<?, ?>> bucketFor(String className) {
        if (!names.contains(className)) {
            names.add(className);
        }
        List<ConverterEntry<?, ?>> bucket = entriesByName.get(className);
        if (bucket == null) {
            bucket = new ArrayList<>();
            entriesByName.put(className, bucket);
        }
        return bucket;
    }
}
