package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

/**
 * Providers keyed by type. A lookup returns the first entry, in registration order, whose
 * type is assignable from the requested class.
 */
public final class ProviderRegistry {

    public static final class ProviderEntry<T> {
        public final Class<T> type;
        public final Encoder<T> provider;

        public ProviderEntry(Class<T> type, Encoder<T> provider) {
            this.type = type;
            this.provider = provider;
        }
    }

    public final ArrayList<ProviderEntry<?>> entries = new ArrayList<>();

    /**
     * Returns null when nothing matches. Registration order decides between matches, so register
     * specific types before broader ones.
     */
    public synchronized <Z> Encoder<Z> findProvider(Class<Z> filter) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            // Unchecked cast; isAssignableFrom on the stored Class is the only type check.
            @SuppressWarnings("unchecked")
            ProviderEntry<Z> entry = (ProviderEntry<Z>) entries.get(i);
            // Matches when the requested class is the entry's type or a subtype of it.
            if (!entry.type.isAssignableFrom(filter)) continue;
            return entry.provider;
        }
        return null;
    }
}
