/*
 * Shared stateless function that unwraps one JSON element through JsonUtils2.toPlain; toPlain maps
 * JSONArray elements with it.
 */
package appcore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class JsonUnwrapper extends Lambda<Object> implements Function1<Object, Object> {
    public static final JsonUnwrapper INSTANCE = new JsonUnwrapper();

    public JsonUnwrapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return JsonUtils2.toPlain(obj);
    }
}
