package appcore;

import bd.l_2;

import cd.i_2;

public final class JsonUnwrapper extends i_2<Object> implements l_2<Object, Object> {
    /**
     * Shared stateless instance that toPlain passes to mapArray for each array element.
     */
    public static final JsonUnwrapper INSTANCE = new JsonUnwrapper();

    public JsonUnwrapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return JsonUtils2.toPlain(obj);
    }
}
