/*
 * Turns a raw restXml error body into ErrorDetails by first trying the ErrorResponse-wrapped
 * layout and then a bare Error root, each with a fresh reader over the same bytes, throwing
 * XmlException when neither parses.
 */
@file:JvmName("RestXmlErrorDeserializerKt")

package xmlerror

import errors.ErrorDetails
import serialization.XmlException
import xmlserialization.XmlDocumentReader

public suspend fun parseRestXmlErrorResponse(rawHttpResponse: ByteArray): ErrorDetails {
    val info = ErrorResponseDeserializer.deserialize(XmlDocumentReader(rawHttpResponse, true))
        ?: ErrorDeserializer.deserialize(XmlDocumentReader(rawHttpResponse, true))
        ?: throw XmlException("Unable to deserialize RestXml error.")

    return ErrorDetails(
        errorCode = info.code,
        message = info.message,
        requestID = info.requestId,
    )
}
