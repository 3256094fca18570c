package util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import appcore.JsonUtils2;
import logging.Logger;

/**
 * Reads the event values carried as a JSON object string in a push intent.
 */
public final class EventWidgetHelper {
    /**
     * Null when the text is null or not a JSON object.
     */
    public static Map<String, Object> parseValues(String json) {
        if (json == null) {
            return null;
        }
        try {
            return JsonUtils2.toMap(new JSONObject(json));
        } catch (JSONException e) {
            Logger.error("Karte.Notifications", "Failed to parse event values.", e);
            return null;
        }
    }
}
