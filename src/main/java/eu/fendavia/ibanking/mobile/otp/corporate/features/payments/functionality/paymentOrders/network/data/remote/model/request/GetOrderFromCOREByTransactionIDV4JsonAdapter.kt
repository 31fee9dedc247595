/*
 * Converts GetOrderFromCOREByTransactionIDV4 to and from JSON, keeping the JSON key transactionID
 * separate from the Kotlin property transactionId. orderType and transactionId are required and
 * non-null, while ticket is optional. fromJson collects values by option index and checks the
 * required ones twice. An explicit null throws inside the loop, and a key that never appears
 * throws when the object is built.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class GetOrderFromCOREByTransactionIDV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOrderFromCOREByTransactionIDV4>() {
    /**
     * Positions 0 to 2 must match the branches in fromJson, and the third entry is the wire
     * spelling transactionID.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderType", "ticket",
        "transactionID")

    /**
     * This adapter and stringAdapter are declared non-null, so their fromJson results are still
     * checked with the elvis throws below.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "orderType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ticket")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "transactionId")

    override fun toJson(writer: JsonWriter, value_: GetOrderFromCOREByTransactionIDV4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value_.orderType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        // The key is written as transactionID even though the property is transactionId.
        writer.name("transactionID")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetOrderFromCOREByTransactionIDV4 {
        reader.beginObject()
        var orderType: Map<String, String>? = null
        var ticket: String? = null
        var transactionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for orderType is rejected at once with a JsonDataException instead
                // of being stored as null.
                0 -> orderType = mapOfStringStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("orderType", "orderType", reader)
                1 -> ticket = nullableStringAdapter.fromJson(reader)
                // The error names both the property transactionId and the JSON key transactionID,
                // so the failing field can be traced.
                2 -> transactionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("transactionId", "transactionID", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared throw missingProperty here. For example,
        // {"orderType":{},"transactionID":"42"} gives an empty map, ticket null and transactionId
        // "42", while leaving out transactionID throws.
        return GetOrderFromCOREByTransactionIDV4(
            orderType = orderType ?: throw Util.missingProperty("orderType", "orderType",
                reader),
            ticket = ticket,
            transactionId = transactionId ?: throw Util.missingProperty("transactionId",
                "transactionID", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetOrderFromCOREByTransactionIDV4)"
}
