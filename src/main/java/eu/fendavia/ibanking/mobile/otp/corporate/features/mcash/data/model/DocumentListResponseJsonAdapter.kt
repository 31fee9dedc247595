/*
 * Converts DocumentListResponse to and from a JSON object keyed DocumentContentType, DocumentId
 * and DocumentName. fromJson matches each incoming name against the options table by position and
 * hands its value to a delegate adapter obtained from the given Moshi instance. Names it does not
 * know are skipped. toJson writes all three names in a fixed order, using the same delegates.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DocumentListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentListResponse>() {

    /**
     * Order matters: selectName returns an index into this list, and the when branches in fromJson
     * rely on it (0 content type, 1 id, 2 name).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DocumentContentType",
        "DocumentId",
        "DocumentName"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "documentContentType"
        )
    /**
     * DocumentId has no fixed type, so Moshi's adapter for Any yields whatever JSON value appears,
     * for example a Double for a number or a Map for an object.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "documentId")

    override fun fromJson(reader: JsonReader): DocumentListResponse {
        reader.beginObject()
        // Names missing from the JSON leave these null, so an empty object {} gives a response
        // whose three properties are all null.
        var documentContentType: String? = null
        var documentId: Any? = null
        var documentName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> documentContentType = nullableStringAdapter.fromJson(reader)
                1 -> documentId = nullableAnyAdapter.fromJson(reader)
                2 -> documentName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the reader would be
                    // out of step at the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DocumentListResponse(
            documentContentType = documentContentType,
            documentId = documentId,
            documentName = documentName
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DocumentListResponse?
    ) {
        // The properties themselves may be null, but the response object passed in may not.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DocumentContentType")
        nullableStringAdapter.toJson(writer, value.documentContentType)
        writer.name("DocumentId")
        nullableAnyAdapter.toJson(writer, value.documentId)
        writer.name("DocumentName")
        nullableStringAdapter.toJson(writer, value.documentName)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DocumentListResponse)"
}
