/*
 * Converts UploadDocumentsV4 to and from a JSON object with orderType, ticket and xmlEntity. Each
 * field has its own delegate: a parameterized map adapter, a nullable string adapter, and a
 * nullable adapter for the nested XmlEntity. That last delegate is obtained from moshi, so the
 * nested object goes through whatever adapter Moshi holds for XmlEntity. fromJson collects the
 * three values in locals and, after the object closes, picks the constructor call based on whether
 * orderType was seen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UploadDocumentsV4JsonAdapter(moshi: Moshi) : JsonAdapter<UploadDocumentsV4>() {
    /**
     * The index order here drives the when branches below: 0 is orderType, 1 is ticket and 2 is
     * xmlEntity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderType", "ticket", "xmlEntity")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "orderType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ticket")

    private val nullableXmlEntityAdapter: JsonAdapter<UploadDocumentsV4.XmlEntity?> = moshi.adapter(UploadDocumentsV4.XmlEntity::class.java, emptySet(), "xmlEntity")

    override fun toJson(writer: JsonWriter, value_: UploadDocumentsV4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("orderType")
        // orderType is non-null, so an empty map is still written, as {}, under its name.
        mapOfStringStringAdapter.toJson(writer, value_.orderType)

        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)

        writer.name("xmlEntity")
        nullableXmlEntityAdapter.toJson(writer, value_.xmlEntity)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UploadDocumentsV4 {
        var orderType: Map<String, String>? = null
        var ticket: String? = null
        var xmlEntity: UploadDocumentsV4.XmlEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for orderType is an error, while a missing key is tolerated
                    // further down.
                    orderType = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderType", "orderType", reader)

                }
                1 -> ticket = nullableStringAdapter.fromJson(reader)
                2 -> xmlEntity = nullableXmlEntityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two branches differ only in orderType. For {"ticket":"T1"}, orderType stays null, so
        // the else path returns orderType = emptyMap(), ticket = "T1" and xmlEntity = null.
        return if (orderType != null) {
            UploadDocumentsV4(
                    orderType = orderType,
                    ticket = ticket,
                    xmlEntity = xmlEntity
            )
        } else {
            UploadDocumentsV4(
                orderType = emptyMap(),
                ticket = ticket,
                xmlEntity = xmlEntity
            )
        }
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UploadDocumentsV4").append(')')
    }
}
