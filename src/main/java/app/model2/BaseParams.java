/*
 * Base for parameter sets; timestamp starts at -1 and params keeps insertion order.
 */
package app.model2;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseParams {

    public abstract Map<String, Object> getValues();

    public long timestamp = -1L;

    public final LinkedHashMap params = new LinkedHashMap<>();
}
