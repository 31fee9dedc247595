/*
 * Converts PreposessEntityIdentifiersList to and from a JSON object with one key, using a boxed
 * Int adapter from Moshi. When reading, a missing quantity key and an explicit null both give
 * quantity null. When writing, the stored value, null or not, is passed to the Int adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreposessEntityIdentifiersListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreposessEntityIdentifiersList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("quantity")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which accepts null. The primitive
     * int adapter would reject null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "quantity"
    )

    override fun toJson(writer: JsonWriter, value: PreposessEntityIdentifiersList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PreposessEntityIdentifiersList? {
        var quantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than quantity returns -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> quantity = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreposessEntityIdentifiersList(
            quantity = quantity
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreposessEntityIdentifiersList)"
}
