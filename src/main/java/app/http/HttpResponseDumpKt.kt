/*
 * Renders an HTTP response as text: the status line, one line per header with its values joined by
 * semicolons, a blank line, and optionally the body bytes. Returns the text paired with the
 * response the caller should keep using.
 */
package app.http

import app.http.body.ByteStream
import app.http.body.readBytes
import app.http.content.ByteArrayStream
import app.io.Utf8Buffer

suspend fun HttpResponse.dumpResponse(includeBody: Boolean): Pair<HttpResponse, String> {
  val res = this
  val buf = Utf8Buffer()
  buf.writeUtf8("HTTP ${status}\r\n")
  headers.forEach { k, vs ->
    buf.writeUtf8(vs.joinToString(separator = ";", prefix = "$k: ", postfix = "\r\n"))
  }
  buf.writeUtf8("\r\n")
  var res2: HttpResponse = res
  if (includeBody) {
    val body = res.body
    when (body) {
      is ByteStream.Bytes -> {
        buf.write(body.bytes())
      }

      // The body has been read here, so the returned response carries the read bytes instead.
      is ByteStream.File, is ByteStream.Channel -> {
        val bytes = body.readBytes()
        // When readBytes yields null, nothing is written and the original response is returned
        // unchanged.
        if (bytes != null) {
          buf.write(bytes)
          res2 = res2.withBody(ByteArrayStream(bytes))
        }
      }

      is ByteStream.Empty -> {}
    }
  }
  return res2 to buf.readUtf8()
}
