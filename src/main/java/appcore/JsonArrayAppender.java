package appcore;

import bd.l_2;

import cd.i_2;

import ld.e0_2;

import org.json.JSONArray;

import pc.t_2;

public final class JsonArrayAppender extends i_2 implements l_2 {
    public final JSONArray array;

    @Override
    public final Object invoke(Object value) {
        e0_2.v(value, "value");
        Object plainValue = JsonUtils2.toJsonValue(value);
        // Values that format to null are skipped, so the target array never gains null entries.
        if (plainValue != null) {
            array.put(plainValue);
        }
        return t_2.a;
    }

    public JsonArrayAppender(JSONArray jsonArray) {
        super(1);
        array = jsonArray;
    }
}
