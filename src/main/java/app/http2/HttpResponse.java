/*
 * Holds an HTTP status code, a header map and a body string, with a readable string form for
 * logging.
 */
package app.http2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class HttpResponse {
    public final String body;
    public final int code;
    public final Map<String, List<String>> headers;

    public HttpResponse(int i, Map<String, ? extends List<String>> map, String str) {
        Intrinsics.checkNotNullParameter(map, "headers");
        Intrinsics.checkNotNullParameter(str, "body");
        this.code = i;
        // The wildcard-typed map is cast to the field's exact type without copying, so the field
        // refers to the caller's map.
        this.headers = (Map<String, List<String>>) (Map) map;
        this.body = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Response{code=");
        sb.append(this.code);
        sb.append(", headers=").append(this.headers);
        sb.append(", body='").append(this.body);
        sb.append("'}");
        return sb.toString();
    }
}
