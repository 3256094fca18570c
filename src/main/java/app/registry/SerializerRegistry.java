package app.registry;

import java.util.ArrayList;

import codecs.Serializer;

/**
 * List of serializers, each paired with the class it handles.
 */
public final class SerializerRegistry {

    public final ArrayList<TypedSerializer<?>> items = new ArrayList<>();

    /**
     * Type parameter Any makes type and serializer agree, e.g. Class<String> with
     * Serializer<String>.
     */
    public static final class TypedSerializer<Any> {
        public final Class<Any> type;
        public final Serializer<Any> serializer;

        public TypedSerializer(Class<Any> type, Serializer<Any> serializer) {
            this.type = type;
            this.serializer = serializer;
        }
    }
}
