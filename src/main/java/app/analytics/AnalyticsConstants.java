/*
 * Key-check rules that AnalyticsEvent applies to event names and value keys.
 */
package app.analytics;

import java.util.List;
import java.util.regex.Pattern;

public final class AnalyticsConstants {
    /**
     * Matches any character outside lowercase letters, digits and underscore; "Sign-Up" has two
     * such characters.
     */
    public static final Pattern INVALID_KEY_PATTERN = Pattern.compile("[^a-z0-9_]");
    public static final List<String> RESERVED_KEYS = kotlin.collections.CollectionsKt.listOf(new String[]{"_source", "_system", "any", "avg", "cache", "count", "count_sets", "date", "f_t", "first", "keys", "l_t", "last", "lrus", "max", "min", "o", "prev", "sets", "size", "span", "sum", "type", "v"});
}
