/*
 * Reads and writes PreposessIdForOrderCreatingV4Response as a JSON object with the OrderID and
 * OrderType keys. fromJson collects both strings in locals while it scans the object. It builds
 * the response only after the object closes, so a missing key is reported at that point. toJson
 * writes both keys in that same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreposessIdForOrderCreatingV4ResponseJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<PreposessIdForOrderCreatingV4Response>() {
    /**
     * Indexes 0 and 1 here are the branch numbers in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("OrderID", "OrderType")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                    String::class.java,
                    emptySet(),
                    "orderID",
            )

    override fun fromJson(reader: JsonReader): PreposessIdForOrderCreatingV4Response {
        reader.beginObject()
        var orderIdValue: String? = null
        var orderTypeValue: String? = null

        // A JSON null for either key fails at once with unexpectedNull; if a key repeats, its last
        // value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderIdValue =
                        stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("orderID", "OrderID", reader)

                1 -> orderTypeValue =
                        stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("orderType", "OrderType", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty naming
        // both the property and the JSON key; OrderID is checked first.
        return PreposessIdForOrderCreatingV4Response(
                orderID = orderIdValue ?: throw Util.missingProperty("orderID", "OrderID", reader),
                orderType = orderTypeValue ?: throw Util.missingProperty("orderType", "OrderType", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: PreposessIdForOrderCreatingV4Response?,
    ) {
        // Null input throws here; wrapping the adapter with nullSafe() handles null before this
        // point.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("OrderID")
        stringAdapter.toJson(writer, response.orderID)
        writer.name("OrderType")
        stringAdapter.toJson(writer, response.orderType)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(" + "PreposessIdForOrderCreatingV4Response" + ")"
}
