/*
 * Moshi adapter that reads and writes the three nullable strings of GetBankDetailsByIBANResponse.
 * One string adapter serves all fields. fromJson gathers values by key index into locals, ignores
 * unknown keys and builds the object after endObject. toJson writes the three keys in a fixed
 * order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetBankDetailsByIBANResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetBankDetailsByIBANResponse>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is the bank name, 1 the numeric
     * country code and 2 "Bic/Swift".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BankName", "CountryCodeNumeric",
            "Bic/Swift")

    /**
     * Shared by all three fields, which have the same String? type and carry no qualifier
     * annotations.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bankName")

    public override fun toString(): String = "GeneratedJsonAdapter(GetBankDetailsByIBANResponse)"

    public override fun fromJson(reader: JsonReader): GetBankDetailsByIBANResponse {
        var bankName: String? = null
        var countryCodeNumeric: String? = null
        var swift: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and an explicit JSON null both end as null, so callers cannot tell
                // the two apart.
                0 -> bankName = nullableStringAdapter.fromJson(reader)
                1 -> countryCodeNumeric = nullableStringAdapter.fromJson(reader)
                2 -> swift = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetBankDetailsByIBANResponse(
                bankName = bankName,
                countryCodeNumeric = countryCodeNumeric,
                swift = swift
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetBankDetailsByIBANResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BankName")
        nullableStringAdapter.toJson(writer, value_.bankName)
        writer.name("CountryCodeNumeric")
        nullableStringAdapter.toJson(writer, value_.countryCodeNumeric)
        writer.name("Bic/Swift")
        nullableStringAdapter.toJson(writer, value_.swift)
        writer.endObject()
    }
}
