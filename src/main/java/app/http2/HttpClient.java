/*
 * Opens one HttpURLConnection for the request's url and applies its method, timeout and headers.
 * It then streams the request body and collects the status code, header map and decoded body text
 * into an HttpResponse. The connection is disconnected on every exit path, including when an
 * IOException propagates.
 */
package app.http2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs an HttpRequest over HttpURLConnection on the calling thread.
 */
public final class HttpClient {

    public static HttpResponse execute(HttpRequest<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.method);
            // The one timeoutMs value bounds both connecting and each read; HttpURLConnection
            // treats 0 as no limit.
            connection.setConnectTimeout(request.timeoutMs);
            connection.setReadTimeout(request.timeoutMs);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                request.writeBody(out);
            }
            int code = connection.getResponseCode();
            // Status codes of 400 and above come through the error stream. That stream can be
            // null, in which case body stays "".
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = "";
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                    }
                    // The body is always decoded as UTF-8, whatever charset the response declares.
                    body = bytes.toString(StandardCharsets.UTF_8.name());
                }
            }
            Map<String, List<String>> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection files the status line under a null key, so it is left out of
                // the headers.
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue());
                }
            }
            return new HttpResponse(code, headers, body);
        } finally {
            connection.disconnect();
        }
    }
}
