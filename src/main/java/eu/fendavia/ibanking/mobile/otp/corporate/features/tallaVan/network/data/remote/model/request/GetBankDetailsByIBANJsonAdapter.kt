/*
 * Converts GetBankDetailsByIBAN to and from a JSON object keyed iban and ticket, reading and
 * writing both through one shared nullable string adapter. Neither constructor parameter has a
 * default, so fromJson needs no mask or reflection and calls the constructor directly.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
public class GetBankDetailsByIBANJsonAdapter(moshi: Moshi) : JsonAdapter<GetBankDetailsByIBAN>() {
    /**
     * Index 0 is iban and index 1 is ticket, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iban", "ticket")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "iban")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("GetBankDetailsByIBAN").append(')') }

    override fun fromJson(reader: JsonReader): GetBankDetailsByIBAN {
        // Both start null, so a missing key yields a null property rather than an error, and a
        // repeated key keeps its last value.
        var iban: String? = null
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iban = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetBankDetailsByIBAN(
            iban = iban,
            ticket = ticket
        )
    }

    /**
     * A null model throws. Null properties are omitted when the writer does not serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value_: GetBankDetailsByIBAN?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iban")
        this.nullableStringAdapter.toJson(writer, value_.iban)
        writer.name("ticket")
        this.nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }
}
