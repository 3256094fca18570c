/*
 * Fills its six public fields from one JSON object with parse and returns itself, passing the
 * nested "content" object to the parser it was built with. equals and hashCode use all six fields,
 * and content is compared through its own equals.
 */
package app.analytics;

import org.json.JSONObject;

import java.util.Objects;

/**
 * The action part of a message served by KARTE; content is read by its own parser.
 */
public final class Action<T extends JsonParser> implements JsonParser {
    public String shortenId;
    public String type;
    public final T content;
    public String responseTimestamp;
    public Boolean noAction;
    public String reason;

    public Action(T content) {
        this.content = content;
    }

    @Override
    public Object parse(JSONObject json) {
        // A null json leaves every field null; with a non-null json, a missing string key gets
        // org.json's optString default rather than null.
        shortenId = json != null ? json.optString("shorten_id") : null;
        type = json != null ? json.optString("type") : null;
        if (content != null) {
            // The content parser is called even when json or its "content" key is null, so it must
            // accept a null argument.
            content.parse(json != null ? json.optJSONObject("content") : null);
        }
        responseTimestamp = json != null ? json.optString("response_timestamp") : null;
        // has() keeps noAction null when the key is absent, so "not sent" stays apart from false.
        noAction = json != null && json.has("no_action") ? json.optBoolean("no_action") : null;
        reason = json != null ? json.optString("reason") : null;
        return this;
    }

    @Override
    public String toString() {
        return "Action(shortenId=" + shortenId + ", type=" + type + ", content=" + content
                + ", responseTimestamp=" + responseTimestamp + ", noAction=" + noAction + ", reason=" + reason + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Action)) return false;
        Action<?> other = (Action<?>) o;
        return Objects.equals(shortenId, other.shortenId) && Objects.equals(type, other.type)
                && Objects.equals(content, other.content) && Objects.equals(responseTimestamp, other.responseTimestamp)
                && Objects.equals(noAction, other.noAction) && Objects.equals(reason, other.reason);
    }

    @Override
    public int hashCode() {
        return Objects.hash(shortenId, type, content, responseTimestamp, noAction, reason);
    }
}
