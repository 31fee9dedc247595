/*
 * Converts GetAccountTransactionPDFOSOG to and from a JSON object with Moshi. toJson writes both
 * fields in a fixed order. fromJson reads keys in any order through the options table and skips
 * unknown keys. It builds the object only after the closing brace, so both required fields are
 * checked together at the end. A single String adapter serves both fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetAccountTransactionPDFOSOGJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAccountTransactionPDFOSOG>() {

    /**
     * Index 0 maps to accountNumber and 1 to reference, matching the when branches in fromJson, so
     * any reordering here must be mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "accountNumber",
            "reference"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")

    override fun toJson(
        writer: JsonWriter,
        value: GetAccountTransactionPDFOSOG?
    ) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("accountNumber")
        stringAdapter.toJson(writer, value.accountNumber)

        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)

        writer.endObject()
    }

    override fun fromJson(
        reader: JsonReader
    ): GetAccountTransactionPDFOSOG? {
        var accountNumber: String? = null
        var reference: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Duplicate keys are not an error: a later occurrence simply overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    accountNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "accountNumber",
                                "accountNumber",
                                reader
                            )
                }

                1 -> {
                    reference =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "reference",
                                "reference",
                                reader
                            )
                }

                -1 -> {
                    // On -1, selectName leaves the unknown name unconsumed, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null and raises missingProperty here. An
        // explicit JSON null was already rejected in the loop by unexpectedNull, so the two
        // failures report different causes.
        return GetAccountTransactionPDFOSOG(
            accountNumber = accountNumber
                ?: throw missingProperty(
                    "accountNumber",
                    "accountNumber",
                    reader
                ),
            reference = reference
                ?: throw missingProperty(
                    "reference",
                    "reference",
                    reader
                )
        )
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(GetAccountTransactionPDFOSOG)"
}
