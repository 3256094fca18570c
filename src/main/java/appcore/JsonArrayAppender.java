/*
 * Appends one value to the held JSONArray after converting it with JsonUtils2.toJsonValue;
 * toJsonValue passes it to forEachElement to rebuild an array element by element.
 */
package appcore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import kotlin.Unit;

public final class JsonArrayAppender extends Lambda implements Function1 {
    public final JSONArray array;

    @Override
    public final Object invoke(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Object plainValue = JsonUtils2.toJsonValue(value);
        // A value that converts to null is skipped, so the new array can be shorter than the
        // source.
        if (plainValue != null) {
            array.put(plainValue);
        }
        return Unit.INSTANCE;
    }

    public JsonArrayAppender(JSONArray jsonArray) {
        super(1);
        array = jsonArray;
    }
}
