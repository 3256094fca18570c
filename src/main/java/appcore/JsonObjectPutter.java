/*
 * Copies one key/value pair into the held JSONObject after converting the value with
 * JsonUtils2.toJsonValue; toJsonValue passes it to forEachEntry to rebuild an object key by key.
 */
package appcore;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import kotlin.Unit;

public final class JsonObjectPutter extends Lambda implements Function2 {
    public final JSONObject target;

    @Override
    public final Object invoke(Object key, Object value) {
        try {
            String str = (String) key;
            Intrinsics.checkNotNullParameter(str, "key");
            Object plainValue = JsonUtils2.toJsonValue(value);
            // A value that converts to null leaves the key absent from the target instead of
            // mapping it to null.
            if (plainValue != null) {
                target.put(str, plainValue);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, which invoke cannot declare, so
            // it is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public JsonObjectPutter(JSONObject jSONObject) {
        super(2);
        target = jSONObject;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
