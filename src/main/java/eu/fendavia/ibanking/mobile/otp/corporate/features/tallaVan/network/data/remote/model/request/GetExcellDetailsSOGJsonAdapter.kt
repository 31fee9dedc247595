/*
 * Converts GetExcellDetailsSOG to and from JSON, mapping the property transactionId to the key
 * transactionID with a boxed Long adapter. The property is nullable with no default, so fromJson
 * needs no mask and passes null when the key is absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetExcellDetailsSOGJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetExcellDetailsSOG>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transactionID")

    /**
     * javaObjectType asks for the boxed java.lang.Long, which can hold null, unlike the primitive
     * long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "transactionId")

    override fun toString(): String = "GeneratedJsonAdapter(GetExcellDetailsSOG)"

    override fun toJson(writer: JsonWriter, value: GetExcellDetailsSOG?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionID")
        nullableLongAdapter.toJson(writer, value.transactionId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetExcellDetailsSOG {
        var transactionId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An absent key and an explicit null both leave transactionId null; a
                    // non-numeric value fails in the Long adapter.
                    transactionId = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return GetExcellDetailsSOG(
            transactionId = transactionId
        )
    }
}
