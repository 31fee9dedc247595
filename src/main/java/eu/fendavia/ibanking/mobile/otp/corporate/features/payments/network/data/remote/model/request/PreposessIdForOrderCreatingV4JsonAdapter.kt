/*
 * Converts PreposessIdForOrderCreatingV4 to and from a JSON object with one key. orderTypeName is
 * required: a null instance is rejected on writing, and a null or missing value is rejected on
 * reading.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreposessIdForOrderCreatingV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreposessIdForOrderCreatingV4>() {

    /**
     * orderTypeName is index 0 for selectName. Any other key gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderTypeName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderTypeName")


    override fun toJson(writer: JsonWriter, value: PreposessIdForOrderCreatingV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("orderTypeName")
        stringAdapter.toJson(writer, value.orderTypeName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PreposessIdForOrderCreatingV4? {
        var orderTypeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value throws unexpectedNull at once instead of waiting until
                // the object is constructed.
                0 -> orderTypeName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderTypeName", "orderTypeName", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If orderTypeName is still null here, the key never appeared, so missingProperty is
        // thrown. For example, {} fails, while {'orderTypeName':'X'} gives an object whose
        // orderTypeName is X.
        return PreposessIdForOrderCreatingV4(
            orderTypeName = orderTypeName
                ?: throw Util.missingProperty("orderTypeName", "orderTypeName", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreposessIdForOrderCreatingV4)"
}
