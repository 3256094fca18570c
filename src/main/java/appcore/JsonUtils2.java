/*
 * Converts between org.json trees and plain Java maps, lists and values, and deep-merges
 * string-keyed maps. toPlain and toMap unwrap JSONObject and JSONArray recursively into
 * LinkedHashMap and ArrayList, turning JSONObject.NULL into null, while toJsonValue rebuilds JSON
 * or Java collections with nulls removed and dates as epoch seconds. All JSON iteration goes
 * through forEachEntry and forEachElement, with JsonObjectPutter, JsonArrayAppender, JsonUnwrapper
 * and the local callback classes supplying the per-item work. readString reads a whole stream as
 * UTF-8 text.
 */
package appcore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class JsonUtils2 {

    /**
     * Matches only non-empty strings made entirely of characters from space to tilde; the + makes
     * an empty string fail.
     */
    public static final Pattern PRINTABLE_ASCII = Pattern.compile("^[\\u0020-\\u007E]+$");

    /**
     * Merges map on top of a mutable copy of the receiver, so neither argument is changed; for
     * example {a:{x:1}} with {a:{y:2}, b:3} gives {a:{x:1, y:2}, b:3}.
     */
    public static final Map<String, Object> deepMerge(Map<String, ? extends Object> receiver, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(receiver, "$this$merge");
        Map merged = MapsKt.toMutableMap(receiver);
        mergeInto(merged, MapsKt.toMap(map));
        return merged;
    }

    /**
     * For each entry of fromMap, replaces intoMap's value unless both old and new values are maps,
     * in which case it recurses on a mutable copy of the old nested map and stores that copy, so
     * nested maps already in intoMap are not edited in place.
     */
    public static final Map<String, Object> mergeInto(Map<String, Object> intoMap, Map<String, ? extends Object> fromMap) {
        for (Map.Entry<String, ? extends Object> entry : fromMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Object obj = intoMap.get(key);
            // If only one side is a map the new value simply wins: {a:1} merged with {a:{x:1}}
            // gives {a:{x:1}}, and a null from fromMap also overwrites.
            if (obj != null && (obj instanceof Map) && (value instanceof Map)) {
                Map nested = MapsKt.toMutableMap((Map) obj);
                mergeInto(nested, (Map) value);
                value = nested;
            }
            intoMap.put(key, value);
        }
        return intoMap;
    }

    /**
     * JSONObject becomes a LinkedHashMap through toMap, and JSONArray becomes a List whose
     * elements are unwrapped recursively by JsonUnwrapper.
     */
    public static final Object toPlain(Object obj) {
        if (obj instanceof JSONObject) {
            return toMap((JSONObject) obj);
        }
        if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray) obj;
            Intrinsics.checkNotNullParameter(array, "$this$toList");
            return mapArray(array, JsonUnwrapper.INSTANCE);
        }
        // JSONObject.NULL and null both come back as Java null; any other value is returned
        // unchanged.
        return (obj == null || Intrinsics.areEqual(obj, JSONObject.NULL)) ? null : obj;
    }

    // Converts a value into a JSON-friendly form: nulls are dropped and dates become epoch seconds
    public static final Object toJsonValue(Object obj) {
        // JSON objects and arrays are rebuilt into new instances with each value passed through
        // toJsonValue again, so the input is untouched; JSONObject.NULL values are kept, because
        // toJsonValue returns that sentinel itself rather than null.
        if (obj instanceof JSONObject) {
            JSONObject receiver = (JSONObject) obj;
            Intrinsics.checkNotNullParameter(receiver, "$this$format");
            JSONObject jSONObject = new JSONObject();
            forEachEntry(receiver, new JsonObjectPutter(jSONObject));
            return jSONObject;
        }
        if (obj instanceof JSONArray) {
            JSONArray receiver = (JSONArray) obj;
            Intrinsics.checkNotNullParameter(receiver, "$this$format");
            JSONArray jSONArray = new JSONArray();
            forEachElement(receiver, new JsonArrayAppender(jSONArray));
            return jSONArray;
        }
        if (obj instanceof Map) {
            Map map = (Map) obj;
            // The first pass converts every value in map order, and the second copies only entries
            // whose converted value is non-null; {a:null, b:Date of 1500 ms} becomes {b:1}.
            LinkedHashMap formatted = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                formatted.put(entry.getKey(), toJsonValue(entry.getValue()));
            }
            LinkedHashMap result = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) formatted.entrySet()) {
                if (entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
            return result;
        }
        // Only List is handled here, not other Iterables; null items and items that convert to
        // null are removed, so [1, null, 2] becomes [1, 2].
        if (obj instanceof List) {
            Iterable iterable = (Iterable) obj;
            ArrayList list = new ArrayList<>();
            for (Object item : iterable) {
                Object formatted = toJsonValue(item);
                if (formatted != null) {
                    list.add(formatted);
                }
            }
            return list;
        }
        if (obj instanceof Date) {
            // getTime is in milliseconds and integer division truncates toward zero, so 1999 ms
            // gives 1 and -1500 ms gives -1.
            return Long.valueOf(((Date) obj).getTime() / 1000);
        }
        return obj;
    }

    /**
     * Visits each key with forEachEntry and stores toPlain of its value through EntryCopier, so
     * nested JSON becomes nested maps and lists.
     */
    public static final Map<String, Object> toMap(JSONObject receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$toMap");
        Map linkedHashMap = new LinkedHashMap();
        final class EntryCopier extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object key, Object value) {
                String str = (String) key;
                Intrinsics.checkNotNullParameter(str, "key");
                linkedHashMap.put(str, JsonUtils2.toPlain(value));
                return Unit.INSTANCE;
            }

            public EntryCopier() {
                super(2);
            }
        }
        forEachEntry(receiver, new EntryCopier());
        return linkedHashMap;
    }

    /**
     * Returns a new LinkedHashMap holding only the non-null values, in the receiver's iteration
     * order, without changing the receiver.
     */
    public static final <K, V> Map<K, V> withoutNulls(Map<K, ? extends V> receiver) {
        Map<K, V> linkedHashMap = new LinkedHashMap<>();
        for (Map.Entry<K, ? extends V> entry : receiver.entrySet()) {
            if (entry.getValue() != null) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return linkedHashMap;
    }

    /**
     * Calls function2 once per key, skipping any key whose opt value is null.
     */
    public static final void forEachEntry(JSONObject receiver, Function2<? super String, Object, Unit> function2) {
        Intrinsics.checkNotNullParameter(receiver, "$this$forEach");
        Iterator<String> keys = receiver.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "keys()");
        while (keys.hasNext()) {
            String key = keys.next();
            Object opt = receiver.opt(key);
            if (opt != null) {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                function2.invoke(key, opt);
            }
        }
    }

    /**
     * Iterates by index up to the length read once at the start. JSONArray.get throws the checked
     * JSONException for a missing or null slot; that exception, like anything the callback throws,
     * is rethrown unchanged via sneakyThrow.
     */
    public static final void forEachElement(JSONArray receiver, Function1<Object, Unit> callback1) {
        try {
            Intrinsics.checkNotNullParameter(receiver, "$this$forEach");
            int length = receiver.length();
            for (int i = 0; i < length; i++) {
                Object obj = receiver.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(index)");
                callback1.invoke(obj);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Applies callback1 to each element in order and collects the results, which may be null, into
     * a new ArrayList.
     */
    public static final List<Object> mapArray(JSONArray receiver, final Function1<Object, ? extends Object> callback1) {
        Intrinsics.checkNotNullParameter(receiver, "$this$map");
        Intrinsics.checkNotNullParameter(callback1, "transform");
        final List<Object> arrayList = new ArrayList<>();
        final class TransformCollector extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter(obj, "it");
                arrayList.add(callback1.invoke(obj));
                return Unit.INSTANCE;
            }

            public TransformCollector() {
                super(1);
            }
        }
        forEachElement(receiver, new TransformCollector());
        return arrayList;
    }

    /**
     * Copies the whole stream into memory in 4096-byte chunks and decodes it as UTF-8; if that
     * charset name is rejected, it falls back to the platform default charset. The stream is read
     * to its end but not closed here.
     */
    public static final String readString(InputStream inputStream) {
        String str;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        kotlin.io.ByteStreamsKt.copyTo(inputStream, byteArrayOutputStream, 4096);
        try {
            str = byteArrayOutputStream.toString("UTF-8");
            Intrinsics.checkNotNullExpressionValue(str, "os.toString(\"UTF-8\")");
        } catch (UnsupportedEncodingException unused) {
            str = byteArrayOutputStream.toString();
            Intrinsics.checkNotNullExpressionValue(str, "os.toString()");
        }
        return str;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
