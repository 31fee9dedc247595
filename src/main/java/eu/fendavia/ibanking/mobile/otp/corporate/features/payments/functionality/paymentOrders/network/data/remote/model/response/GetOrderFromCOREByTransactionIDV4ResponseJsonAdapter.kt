package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter that reads and writes [GetOrderFromCOREByTransactionIDV4Response] as JSON.
 */
class GetOrderFromCOREByTransactionIDV4ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetOrderFromCOREByTransactionIDV4Response>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Signatures",
        "ErrorList",
        "ResponseString"
    )

    /**
     * The last argument is the property name that Moshi reports in parse errors.
     */
    private val nullableListOfSignaturesAdapter: JsonAdapter<List<Signatures>?> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java, Signatures::class.java), emptySet(),
            "signatures")

    /**
     * Because the type is Any, the parsed value follows the JSON shape: an object becomes a Map,
     * an array a List, and a number a Double.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "errorList")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseString")

    /**
     * 71 is only the initial capacity. The result is
     * "GeneratedJsonAdapter(GetOrderFromCOREByTransactionIDV4Response)".
     */
    override fun toString(): String = buildString(71) {
            append("GeneratedJsonAdapter(").append("GetOrderFromCOREByTransactionIDV4Response")
            append(')')
        }

    /**
     * Keys that are absent stay null. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): GetOrderFromCOREByTransactionIDV4Response {
        var signatures: List<Signatures>? = null
        var errorList: Any? = null
        var responseString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Sets the value to a newly parsed value, even if its actually null
                    // It is important to differentiate between isNull values and absent
                    // values if you want your parsed object to retain the same structure
                    signatures = nullableListOfSignaturesAdapter.fromJson(reader)
                }
                1 -> {
                    // Sets the value to a newly parsed value, even if its actually null
                    // It is important to differentiate between isNull values and absent
                    // values if you want your parsed object to retain the same structure
                    errorList = nullableAnyAdapter.fromJson(reader)
                }
                2 -> {
                    // Sets the value to a newly parsed value, even if its actually null
                    // It is important to differentiate between isNull values and absent
                    // values if you want your parsed object to retain the same structure
                    responseString = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets unknown keys pass without stopping
                    // the loop.
                    reader.skipValue()
                }
            }
        }
        // Fails if the object is not closed, for example on truncated input.
        reader.endObject()
        return GetOrderFromCOREByTransactionIDV4Response(
            signatures = signatures,
            errorList = errorList,
            responseString = responseString
        )
    }

    /**
     * Each name is written even when its value is null. Whether the pair is kept depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetOrderFromCOREByTransactionIDV4Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Signatures")
        nullableListOfSignaturesAdapter.toJson(writer, value_.signatures)
        writer.name("ErrorList")
        nullableAnyAdapter.toJson(writer, value_.errorList)
        writer.name("ResponseString")
        nullableStringAdapter.toJson(writer, value_.responseString)
        writer.endObject()
    }
}
