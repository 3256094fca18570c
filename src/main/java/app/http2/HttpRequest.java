/*
 * Base for an outgoing HTTP request whose subclass streams its own body. The constructor sets the
 * method to POST, starts an empty insertion-ordered header map and sets a 10000 ms timeout.
 */
package app.http2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class HttpRequest<T> {
    public final Map<String, String> headers;
    public final String method;
    public int timeoutMs;
    public final String url;

    public HttpRequest(String url) {
        Map<String, String> headerss = new LinkedHashMap<>();
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.method = "POST";
        this.headers = headerss;
        this.timeoutMs = 10000;
    }

    /**
     * Subclasses write the raw body to the given stream, and any IOException passes to the caller.
     */
    public abstract void writeBody(OutputStream outputStream) throws IOException;
}
