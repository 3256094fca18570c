/*
 * Parses a restXml error body whose root is ErrorResponse, reading the nested Error element
 * through ErrorDeserializer and the RequestId element directly. The two field descriptors are
 * registered on one struct descriptor, and deserialize walks the fields by index until
 * nextFieldIndex returns null, skipping any field it does not know. An XmlException, such as a
 * root other than ErrorResponse, yields null so the caller can try another layout.
 */
package xmlerror

import serialization.FieldDescriptor
import serialization.XmlDescriptor
import serialization.XmlException
import serialization.XmlNodeKind
import serialization.XmlReader
import xmlserialization.XmlDocumentReader
import xmlserialization.XmlName

/**
 * Deserializer for AWS XML restXml error, the document is expected in following format:
 * ```
 * <ErrorResponse>
 *      <Error>…</Error>
 *      <RequestId>…</RequestId>
 * </ErrorResponse>
 * ```
 */
internal object ErrorResponseDeserializer {
    val errorKeyDescriptor = FieldDescriptor(
        kind = XmlNodeKind.Element,
        name = XmlName("Error"),
    )

    val requestIdDescriptor = FieldDescriptor(
        kind = XmlNodeKind.Element,
        name = XmlName("RequestId"),
    )

    val errorResponseDescriptor = XmlDescriptor.Builder().apply {
        trait(XmlName("ErrorResponse"))
        field(errorKeyDescriptor)
        field(requestIdDescriptor)
    }.build()

    suspend fun deserialize(reader: XmlReader): RestXmlError? {
        var errorKey: ErrorResponse? = null
        var requestId: String? = null
        try {
            // The reader must be an XmlDocumentReader; a failed cast throws ClassCastException,
            // which the XmlException handler below does not catch.
            with(reader as XmlDocumentReader) {
                val local_reader = reader.beginStruct(errorResponseDescriptor)
                while (true) {
                    val index = local_reader.nextFieldIndex()
                    when (index) {
                        errorKeyDescriptor.index -> {
                            // Everything inside <Error></Error> tag
                            errorKey = ErrorDeserializer.deserialize(reader)
                        }
                        requestIdDescriptor.index -> {
                            requestId = local_reader.readString()
                        }
                        null -> break
                        else -> local_reader.skipValue()
                    }
                }

                // When no RequestId element was read, the request id found inside Error is used
                // instead; both may be null.
                return RestXmlError(
                    errorKey,
                    requestId ?: errorKey?.requestId,
                )
            }
        } catch (ex: XmlException) {
            // ErrorResponse or Error Key not being the root in the xml response
            return null
        }
    }
}
