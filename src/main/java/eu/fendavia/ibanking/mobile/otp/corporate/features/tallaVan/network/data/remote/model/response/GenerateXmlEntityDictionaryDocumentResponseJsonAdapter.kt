/*
 * Reads and writes GenerateXmlEntityDictionaryDocumentResponse with Moshi, mapping the keys
 * EntityID and EntityType onto entityId and entityType. Unlike EntityID, EntityType is required:
 * parsing fails both when it is present as null and when it never appears.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateXmlEntityDictionaryDocumentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateXmlEntityDictionaryDocumentResponse>() {
    /**
     * Index 0 is EntityID and index 1 is EntityType; keys not in this list give -1 and are
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EntityID", "EntityType")

    /**
     * The boxed Integer class gives a null-tolerant adapter, so "EntityID": null yields null
     * rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "entityId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "entityType")

    override fun toString(): String = buildString(84) {
        append("GeneratedJsonAdapter(").append("GenerateXmlEntityDictionaryDocumentResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): GenerateXmlEntityDictionaryDocumentResponse {
        var entityId: Int? = null
        var entityType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entityId = nullableIntAdapter.fromJson(reader)
                // The String adapter returns null for a JSON null, so an explicit "EntityType":
                // null is rejected here at once, with an error naming both the property and the
                // JSON key.
                1 -> entityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType",
                    "EntityType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateXmlEntityDictionaryDocumentResponse(
            entityId = entityId,
            entityType = entityType ?: throw Util.missingProperty("entityType", "EntityType", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateXmlEntityDictionaryDocumentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("EntityID")
        nullableIntAdapter.toJson(writer, value.entityId)
        writer.name("EntityType")
        stringAdapter.toJson(writer, value.entityType)
        writer.endObject()
    }
}
