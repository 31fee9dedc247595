/*
 * Converts GetAccountTurnoverDetailsRSDSOG to and from JSON with Moshi. The class has no defaulted
 * fields, so fromJson always ends in the plain constructor. It needs no mask and no cached
 * reflective constructor, and one non-null string adapter serves both fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAccountTurnoverDetailsRSDSOGJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAccountTurnoverDetailsRSDSOG>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("accountNumber", "reference")

    /**
     * Shared by both fields. A JSON null read through it comes back as null, which fromJson
     * rejects.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountNumber"
        )

    override fun toString(): String = "GeneratedJsonAdapter(GetAccountTurnoverDetailsRSDSOG)"

    override fun toJson(
        writer: JsonWriter,
        value_: GetAccountTurnoverDetailsRSDSOG?,
    ) {
        // Writing a null value throws here. Wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("accountNumber")
        this.stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("reference")
        this.stringAdapter.toJson(writer, value_.reference)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetAccountTurnoverDetailsRSDSOG? {
        var accountNumber: String? = null
        var reference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 or 1 by position in options, or -1 for any other key, whose value
            // is then skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountNumber =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                }
                // A repeated key overwrites the earlier value, and an explicit null throws
                // immediately.
                1 -> {
                    reference =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reference", "reference", reader)
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is consumed, so a missing field is
        // reported after parsing ends rather than mid-object.
        return GetAccountTurnoverDetailsRSDSOG(
            accountNumber =
            accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
            reference = reference ?: throw Util.missingProperty("reference", "reference", reader)
        )
    }
}
