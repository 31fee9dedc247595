/*
 * Converts UploadDocumentsV4.XmlEntity to and from a JSON object whose only key is XmlContent,
 * reading it as a nullable string. Since xmlContent has no default, no mask or reflective
 * constructor is needed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UploadDocumentsV4_XmlEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadDocumentsV4.XmlEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("XmlContent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
        emptySet(), "xmlContent")

    override fun fromJson(reader: JsonReader): UploadDocumentsV4.XmlEntity {
        var xmlContent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null XmlContent gives an entity with null content rather than an
                // error.
                0 -> xmlContent = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UploadDocumentsV4.XmlEntity(
            xmlContent = xmlContent
        )
    }

    override fun toJson(writer: JsonWriter, value_: UploadDocumentsV4.XmlEntity?) {
        // A null entity is refused here; writing null needs a nullSafe wrapper around this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("XmlContent")
        nullableStringAdapter.toJson(writer, value_.xmlContent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadDocumentsV4.XmlEntity)"
}
