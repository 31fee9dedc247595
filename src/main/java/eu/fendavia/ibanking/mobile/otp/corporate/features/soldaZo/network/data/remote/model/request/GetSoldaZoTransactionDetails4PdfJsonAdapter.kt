/*
 * Converts GetSoldaZoTransactionDetails4Pdf to and from a JSON object, sharing one nullable String
 * adapter for both fields. toJson writes both keys in a fixed order and passes null fields
 * straight to that adapter. fromJson matches each key through the options table, skips any other
 * key, and builds the object once the closing brace is read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetSoldaZoTransactionDetails4PdfJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSoldaZoTransactionDetails4Pdf>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is typeSoldaZo and 1 is
     * orderNumberCore.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "typeSoldaZo",
            "orderNumberCore",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "typeSoldaZo",
        )

    override fun toJson(writer: JsonWriter, value: GetSoldaZoTransactionDetails4Pdf?) {
        // Only the object itself is rejected when null; null fields are still accepted.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("typeSoldaZo")
        nullableStringAdapter.toJson(writer, value.typeSoldaZo)
        writer.name("orderNumberCore")
        nullableStringAdapter.toJson(writer, value.orderNumberCore)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetSoldaZoTransactionDetails4Pdf {
        // These start as empty strings, so a key absent from the input keeps the data class
        // default, while an explicit JSON null still yields null.
        var typeSoldaZo: String? = ""
        var orderNumberCore: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> typeSoldaZo = nullableStringAdapter.fromJson(reader)
                1 -> orderNumberCore = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetSoldaZoTransactionDetails4Pdf(
            typeSoldaZo = typeSoldaZo,
            orderNumberCore = orderNumberCore,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetSoldaZoTransactionDetails4Pdf)"
}
