/*
 * Converts SetDefaultAccountByLegalEntitySOG to and from a two-key JSON object, productNumber and
 * principalID, using one nullable String adapter for both values. Reading accepts the keys in any
 * order, skips any others, and leaves a field null when its key is absent, so an empty object
 * yields an instance with both fields null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetDefaultAccountByLegalEntitySOGJsonAdapter(moshi: Moshi) : JsonAdapter<SetDefaultAccountByLegalEntitySOG>() {
    /**
     * Position matters: selectName maps productNumber to 0 and principalID to 1, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productNumber", "principalID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productNumber")

    override fun toJson(writer: JsonWriter, sog: SetDefaultAccountByLegalEntitySOG?) {
        if (sog == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productNumber")
        nullableStringAdapter.toJson(writer, sog.productNumber)
        writer.name("principalID")
        nullableStringAdapter.toJson(writer, sog.principalId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SetDefaultAccountByLegalEntitySOG {
        reader.beginObject()
        var productNumber: String? = null
        var principalId: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence in the body
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productNumber = nullableStringAdapter.fromJson(reader)
                1 -> principalId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SetDefaultAccountByLegalEntitySOG(
            productNumber = productNumber,
            principalId = principalId
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SetDefaultAccountByLegalEntitySOG)"
    }
}
