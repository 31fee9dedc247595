/*
 * Converts between JSON and TransactionalAccountValviTia, whose only field is ChequeSerialNumber.
 * fromJson reads one object, keeps that key's value and skips every other key. toJson writes the
 * object back with that single key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Moshi JsonAdapter for [TransactionalAccountValviTia]
 */
class TransactionalAccountValviTiaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionalAccountValviTia>() {
    companion object {
        /**
         * Single-entry key table, so selectName gives 0 for ChequeSerialNumber and -1 for anything
         * else; matching is case-sensitive.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("ChequeSerialNumber")
    }

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "chequeSerialNumber",
        )

    override fun toString(): String = "GeneratedJsonAdapter(TransactionalAccountValviTia)"

    override fun fromJson(reader: JsonReader): TransactionalAccountValviTia {
        // Stays null when the key is missing or null. The field is optional, so no property check
        // follows the loop, and a repeated key keeps its last value.
        var chequeSerialNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chequeSerialNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionalAccountValviTia(
            chequeSerialNumber = chequeSerialNumber,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TransactionalAccountValviTia?,
    ) {
        if (value == null) {
            // A null model is rejected rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ChequeSerialNumber")
        nullableStringAdapter.toJson(writer, value.chequeSerialNumber)
        writer.endObject()
    }
}
