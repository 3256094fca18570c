/*
 * Builds a TooManyRequestsException from an HTTP error response with an XML body. The whole body
 * is read, and if there is one, the cursor's tokens are walked: text at the reader's depth becomes
 * the message and every other value is skipped until no token is left. With no body, the exception
 * gets the builder's defaults.
 */
package errors.sso

import android.support.v4.media.b_2
import android.support.v4.media.c_2
import app.http.HttpResponse
import execution.DeserializationContext
import model.TooManyRequestsException
import parsing.ByteArrayReader
import parsing.ElementName
import protocol.Deserializer
import stream.readAll
import xml.XmlEncoding
import xml.XmlStreamReader

class TooManyRequestsExceptionDeserializer : Deserializer<TooManyRequestsException> {
    override suspend fun deserialize(
        context: DeserializationContext,
        response: HttpResponse
    ): TooManyRequestsException {
        var builder = TooManyRequestsException.Builder()
        val bytes = response.body.readAll()
        if (bytes != null) {
            val reader = XmlStreamReader(XmlEncoding.Utf8, ElementName("message"))
            val cursor = b_2.n(c_2.p(reader), ByteArrayReader(bytes))
            // read the message field, skip any other field until none is left
            loop@ while (true) {
                when (cursor.nextToken()) {
                    // If several tokens match, each read overwrites the message, so the last one
                    // wins.
                    reader.depth -> builder.message = cursor.readText()
                    // A null token means the input is used up.
                    null -> break@loop
                    else -> cursor.skipValue()
                }
            }
        }
        return TooManyRequestsException(builder)
    }
}
