/*
 * Converts CurrencyCalculatedAmount to and from a JSON object with Moshi. fromJson checks each key
 * against the option list and passes its value to a nullable Double or String adapter. Absent keys
 * leave their field null, and unknown keys are skipped.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrencyCalculatedAmountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrencyCalculatedAmount>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Amount", "Currency")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    override fun toString(): String = "GeneratedJsonAdapter(CurrencyCalculatedAmount)"

    override fun fromJson(reader: JsonReader): CurrencyCalculatedAmount {
        reader.beginObject()

        var amount: Double? = null
        var currency: String? = null

        while (reader.hasNext()) {
            // For {"Amount": 12.5, "Currency": "EUR", "X": 1}, selection yields 0, then 1, then
            // -1, so X and its value are skipped and the result holds 12.5 and EUR; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return CurrencyCalculatedAmount(
            amount = amount,
            currency = currency
        )
    }

    /**
     * A null object throws instead of being written as JSON null, and nullSafe() covers that case;
     * null fields are passed on to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: CurrencyCalculatedAmount?) {
        val value: CurrencyCalculatedAmount = value_
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("Currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
