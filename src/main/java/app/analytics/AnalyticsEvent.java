/*
 * Builds one analytics event from a name plus a map or JSON object of values, and serializes it.
 * The constructor puts the values in a JSONObject it creates. It then records validName and
 * hasReservedKeys once, from the name and the value keys at that moment. toJson writes metadata
 * into that same values object and nests it beside event_name; callers may set isRetry before
 * calling it.
 */
package app.analytics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import appcore.JsonObjectPutter;
import appcore.JsonUtils2;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent {
    public final EventValue eventName;
    public final String libraryName;
    /**
     * Seconds since the Unix epoch, taken when the event is constructed rather than when it is
     * sent.
     */
    public final long localEventDate = (System.currentTimeMillis() / 1000);
    public boolean isRetry;
    public final boolean retryable;
    public final List<String> reservedKeys = AnalyticsConstants.RESERVED_KEYS;
    public JSONObject values;
    public final boolean validName;
    public final boolean hasReservedKeys;

    public AnalyticsEvent(EventValue eventValue, Map<String, ?> map) {
        this(eventValue, map, null, null);
    }

    /**
     * A null map becomes a null JSONObject, which the main constructor treats as empty values.
     */
    public AnalyticsEvent(EventValue eventValue, Map<String, ?> map, Boolean bool, String str) {
        this(eventValue, toJsonObject(map), bool, str);
    }

    public AnalyticsEvent(EventValue eventValue, JSONObject jSONObject, Boolean bool, String str) {
        Intrinsics.checkNotNullParameter(eventValue, "eventName");
        boolean nameValid = true;
        boolean z2 = false;
        this.eventName = eventValue;
        JSONObject jSONObject2;
        if (jSONObject != null) {
            Pattern pattern = JsonUtils2.PRINTABLE_ASCII;
            jSONObject2 = new JSONObject();
            // values is the new object, so later puts on it never reach the caller's JSONObject.
            JsonUtils2.forEachEntry(jSONObject, new JsonObjectPutter(jSONObject2));
        } else {
            jSONObject2 = new JSONObject();
        }
        this.values = jSONObject2;
        // A null flag means retryable.
        this.retryable = bool != null ? bool.booleanValue() : true;
        String value = eventValue.getValue();
        // Empty names are invalid. The MessageReady and MessageSuppressed values and
        // "_fetch_variables" skip the other checks. Any other name fails if it has a character
        // outside a-z, 0-9 and "_" or starts with "_", so "add_to_cart" passes but "AddToCart" and
        // "_debug" fail.
        if (value.length() == 0 || (!Intrinsics.areEqual(value, MessageEvent.MessageReady.getValue()) && !Intrinsics.areEqual(value, MessageEvent.MessageSuppressed.getValue()) && !Intrinsics.areEqual(value, "_fetch_variables") && (AnalyticsConstants.INVALID_KEY_PATTERN.matcher(value).find() || value.startsWith("_")))) {
            nameValid = false;
        }
        this.validName = nameValid;
        JSONObject jSONObject3 = this.values;
        if (jSONObject3.length() != 0) {
            Map<String, Object> d2 = JsonUtils2.toMap(jSONObject3);
            if (!d2.isEmpty()) {
                for (Map.Entry<String, Object> entry : d2.entrySet()) {
                    // A key is flagged if it starts with "$", contains a dot or is in
                    // RESERVED_KEYS, e.g. "$price", "a.b" or "count"; the loop stops at the first
                    // hit.
                    if (entry.getKey().startsWith("$") || entry.getKey().contains(".") || this.reservedKeys.contains(entry.getKey())) {
                        z2 = true;
                        break;
                    }
                }
            }
        }
        this.hasReservedKeys = z2;
        String value2 = eventValue.getValue();
        JSONObject jSONObject4 = this.values;
        if (jSONObject4.length() != 0) {
            JSONObject jSONObject5 = this.values;
            if (Intrinsics.areEqual(value2, UserActionType.View.getValue())) {
                String optString = jSONObject5.optString("view_name");
                Intrinsics.checkNotNullExpressionValue(optString, "viewName");
                optString.length();
            } else if (Intrinsics.areEqual(value2, UserActionType.Identify.getValue())) {
                String optString2 = jSONObject5.optString("user_id");
                Intrinsics.checkNotNullExpressionValue(optString2, "userId");
                optString2.length();
            }
        }
        this.libraryName = str;
    }

    public final JSONObject toJson(boolean z) throws JSONException {
        String value = this.eventName.getValue();
        JSONObject put = new JSONObject().put("event_name", value);
        // put returns values itself, so _local_event_date and any _retry stay in the event's
        // values after this call, including a _retry set on an earlier call.
        JSONObject jSONObject = this.values.put("_local_event_date", this.localEventDate);
        if (this.isRetry) {
            jSONObject.put("_retry", true);
        }
        JSONObject put2 = put.put("values", jSONObject);
        // With z true, _is_retryable and library_name go at top level beside event_name, not
        // inside values.
        if (z) {
            put2.put("_is_retryable", this.retryable);
            put2.put("library_name", this.libraryName);
        }
        Intrinsics.checkNotNullExpressionValue(put2, "JSONObject()\n           …          }\n            }");
        return put2;
    }

    // converts every value of the map and wraps the result in a JSONObject
    private static JSONObject toJsonObject(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        Pattern pattern = JsonUtils2.PRINTABLE_ASCII;
        // LinkedHashMap keeps the map's iteration order and is presized for map.size() entries.
        Map converted = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            converted.put(entry.getKey(), JsonUtils2.toJsonValue(entry.getValue()));
        }
        Map normalized = JsonUtils2.withoutNulls(converted);
        return new JSONObject(normalized);
    }
}
