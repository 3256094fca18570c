/*
 * Turns a JSONObject into a value of type T.
 */
package app.analytics;

import org.json.JSONObject;

public interface JsonParser<T> {
    T parse(JSONObject jSONObject);
}
