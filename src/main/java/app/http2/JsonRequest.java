/*
 * Sends one JSONObject as the request body, encoded as UTF-8, and labels it with the matching
 * Content-Type header.
 */
package app.http2;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A POST whose body is one JSON object, sent as UTF-8.
 */
public final class JsonRequest extends HttpRequest<JSONObject> {
    public final JSONObject body;

    public JsonRequest(String url, JSONObject body) {
        super(url);
        this.body = body;
        headers.put("Content-Type", "application/json; charset=utf-8");
    }

    @Override
    public void writeBody(OutputStream outputStream) throws IOException {
        // The JSON text is sent exactly as toString() renders it.
        outputStream.write(body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
