/*
 * Converts the nested UploadDocumentsV4.XmlEntity to and from a JSON object with a single member,
 * XmlContent, whose value is an optional string. Reading never fails on a missing or null
 * XmlContent; the field simply stays null, and any other key is skipped.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UploadDocumentsV4_XmlEntityJsonAdapter(moshi: Moshi) : JsonAdapter<UploadDocumentsV4.XmlEntity>() {
    /**
     * The JSON key is capitalised and must match exactly. A lowercase xmlContent key takes the -1
     * branch and is skipped, leaving the field null.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("XmlContent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "xmlContent")

    override fun toJson(writer: JsonWriter, value_: UploadDocumentsV4.XmlEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("XmlContent")
        nullableStringAdapter.toJson(writer, value_.xmlContent)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UploadDocumentsV4.XmlEntity {
        var xmlContent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> xmlContent = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UploadDocumentsV4.XmlEntity(
            xmlContent = xmlContent,
        )
    }

    /**
     * Describes the adapter only; it plays no part in reading or writing JSON.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("UploadDocumentsV4.XmlEntity").append(')')
    }
}
