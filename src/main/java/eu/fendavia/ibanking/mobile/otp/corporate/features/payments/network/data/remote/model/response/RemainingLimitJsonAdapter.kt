/*
 * Maps RemainingLimit to and from a JSON object with the keys AmountLimitTo, SumAmount and
 * AmountLimitCurrencyCode. Values are read into nullable locals while the object is scanned, and
 * unknown keys are skipped. The object is built after endObject, and any key that is still null at
 * that point raises missingProperty. Writing emits the three keys in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemainingLimitJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<RemainingLimit>() {
    /**
     * A key's position here is its branch number in fromJson's when.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("AmountLimitTo", "SumAmount", "AmountLimitCurrencyCode")
    /**
     * Shared by both amounts, so each amount is read and written as a Double.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(
                    Double::class.java,
                    emptySet(),
                    "amountLimitTo",
            )
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                    String::class.java,
                    emptySet(),
                    "amountLimitCurrencyCode",
            )

    override fun fromJson(reader: JsonReader): RemainingLimit {
        reader.beginObject()
        // A null local means the key has not been seen yet; this is how missing keys are detected
        // after the loop.
        var amountToLimitValue: Double? = null
        var sumAmountValue: Double? = null
        var amountLimitCurrencyCodeValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull, naming the property and the JSON
                // key; if a key repeats, its last value is kept.
                0 -> amountToLimitValue =
                        doubleAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("amountLimitTo", "AmountLimitTo", reader)
                1 -> sumAmountValue =
                        doubleAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("sumAmount", "SumAmount", reader)
                2 -> amountLimitCurrencyCodeValue =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "amountLimitCurrencyCode",
                                "AmountLimitCurrencyCode",
                                reader
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when several keys are missing, AmountLimitTo is
        // reported first, then SumAmount, then AmountLimitCurrencyCode.
        return RemainingLimit(
                amountLimitTo = amountToLimitValue
                        ?: throw Util.missingProperty("amountLimitTo", "AmountLimitTo", reader),
                sumAmount = sumAmountValue
                        ?: throw Util.missingProperty("sumAmount", "SumAmount", reader),
                amountLimitCurrencyCode = amountLimitCurrencyCodeValue ?: throw Util.missingProperty("amountLimitCurrencyCode", "AmountLimitCurrencyCode", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        limit: RemainingLimit?,
    ) {
        // Null input throws here; the adapter must be wrapped with nullSafe() to write null.
        if (limit == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("AmountLimitTo")
        // A JsonWriter that is not lenient rejects a NaN or infinite amount here.
        doubleAdapter.toJson(writer, limit.amountLimitTo)
        writer.name("SumAmount")
        doubleAdapter.toJson(writer, limit.sumAmount)
        writer.name("AmountLimitCurrencyCode")
        stringAdapter.toJson(writer, limit.amountLimitCurrencyCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemainingLimit)"
}
