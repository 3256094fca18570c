/*
 * Holds Glide resource encoders in a list, each tagged with the class it accepts.
 */
package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * List of serializers, each paired with the class it handles.
 */
public final class SerializerRegistry {

    public final ArrayList<TypedSerializer<?>> items = new ArrayList<>();

    /**
     * Links one class to the encoder used for it; both fields are fixed at construction.
     */
    public static final class TypedSerializer<Any> {
        public final Class<Any> type;
        public final ResourceEncoder<Any> serializer;

        public TypedSerializer(Class<Any> type, ResourceEncoder<Any> serializer) {
            this.type = type;
            this.serializer = serializer;
        }
    }
}
