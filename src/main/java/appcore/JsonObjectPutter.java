package appcore;

import bd.p_2;

import cd.i_2;

import ld.e0_2;

import org.json.JSONObject;

import pc.t_2;

public final class JsonObjectPutter extends i_2 implements p_2 {
    public final JSONObject target;

    @Override
    public final Object invoke(Object key, Object value) {
        try {
            String str = (String) key;
            e0_2.v(str, "key");
            Object plainValue = JsonUtils2.toJsonValue(value);
            // A key whose value formats to null is left out of the target instead of being stored.
            if (plainValue != null) {
                target.put(str, plainValue);
            }
            return t_2.a;
        } catch (Throwable thrown) {
            // Rethrows whatever the key cast or put raised, including a checked JSONException,
            // unchanged and without declaring it.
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
