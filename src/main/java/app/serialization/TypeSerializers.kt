/*
 * Supplies a title-casing helper for strings and a lookup table from Kotlin built-in classes to
 * their kotlinx.serialization serializers.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.*

// Title-cases the first character when it is lower case; the rest stays as it is.
internal fun String.capitalize(): String =
    if (isNotEmpty()) buildString {
        append(
            first().let {
                // titlecase() returns a String, so one input character can become several output
                // characters.
                if (it.isLowerCase()) it.titlecase()
                else it
            }
        )
        // For a one-character string substring(1) is empty, so "a" becomes "A"; an empty string is
        // returned unchanged.
        append(substring(1))
    } else this

// Serializers for the built-in primitive, primitive array and Unit types.
val serializersByType = mapOf<KClass<*>, KSerializer<*>>(
    String::class to String.serializer(),
    Char::class to Char.serializer(),
    CharArray::class to CharArraySerializer(),
    Double::class to Double.serializer(),
    DoubleArray::class to DoubleArraySerializer(),
    Float::class to Float.serializer(),
    FloatArray::class to FloatArraySerializer(),
    Long::class to Long.serializer(),
    LongArray::class to LongArraySerializer(),
    Int::class to Int.serializer(),
    IntArray::class to IntArraySerializer(),
    Short::class to Short.serializer(),
    ShortArray::class to ShortArraySerializer(),
    Byte::class to Byte.serializer(),
    ByteArray::class to ByteArraySerializer(),
    Boolean::class to Boolean.serializer(),
    BooleanArray::class to BooleanArraySerializer(),
    Unit::class to Unit.serializer()
)
