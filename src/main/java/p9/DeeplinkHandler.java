package p9;

import android.net.Uri;

/**
 * Deep link handler interface.
 */
public interface DeeplinkHandler {

    public static final class SchemeMatcher {
        // Matches schemes made of "krt-" followed by 32 characters.
        public static boolean isKrtScheme(Uri uri) {
            String scheme = uri.getScheme();
            // 36 is "krt-" (4) plus 32 characters; a null scheme, as on a relative Uri, never
            // matches.
            return scheme != null && scheme.startsWith("krt-") && scheme.length() == 36;
        }
    }

    boolean matches(Uri uri);

    Object execute();
}
