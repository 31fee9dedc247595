/*
 * Converts PreposessIdForOrderCreatingV4Response to and from JSON with Moshi's streaming API,
 * using one nullable String adapter for both fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreposessIdForOrderCreatingV4ResponseJsonAdapter(moshi: Moshi): JsonAdapter<PreposessIdForOrderCreatingV4Response>() {

    /**
     * selectName returns 0 for OrderID and 1 for OrderType, so this order must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("OrderID",  "OrderType")

    /**
     * Reads JSON null as null and throws on an object, array or boolean value.
     */
    private val nullableStringAdapter : JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun toString(): String = "GeneratedJsonAdapter(PreposessIdForOrderCreatingV4Response)"

    override fun toJson(writer: JsonWriter, value: PreposessIdForOrderCreatingV4Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("OrderID")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("OrderType")
        nullableStringAdapter.toJson(writer, value.orderType)
        writer.endObject()
    }

    /**
     * Keys may come in any order and missing ones stay null, so {"OrderID":"A1"} yields orderId
     * "A1" and orderType null.
     */
    override fun fromJson(reader: JsonReader): PreposessIdForOrderCreatingV4Response {
        var orderId : String? = null
        var orderType : String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = nullableStringAdapter.fromJson(reader)

                }

                1 -> {
                    orderType = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown name is left unread by selectName, so the name and its value are
                    // both skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreposessIdForOrderCreatingV4Response(
                orderId = orderId,
                orderType = orderType
        )
    }
}
