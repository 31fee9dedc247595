/*
 * Converts GetAuthorizedAccountsForFRNPaymentsResponse to and from JSON with Moshi. All three
 * lists share one list adapter, which in turn uses whatever adapter Moshi supplies for
 * ForeignOrderAccount. Reading collects each list into a local by key index and builds the model
 * once the object ends, while writing emits the three keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAuthorizedAccountsForFRNPaymentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAuthorizedAccountsForFRNPaymentsResponse>() {
    /**
     * Key order sets the selectName indexes: 0 for DomesticFunded, 1 for Foreign and 2 for
     * DomesticPayment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DomesticFunded", "Foreign",
        "DomesticPayment")

    /**
     * All three properties share this adapter because they have the same type; the
     * "domesticFunded" name is only a label for lookup errors.
     */
    private val nullableListOfForeignOrderAccountAdapter:
            JsonAdapter<List<ForeignOrderAccount>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ForeignOrderAccount::class.java), emptySet(), "domesticFunded")

    override fun toString(): String = buildString(89) {
        append("GeneratedJsonAdapter(").append("GetAuthorizedAccountsForFRNPaymentsResponse")
        append(')')
    }

    /**
     * Absent keys and JSON nulls both leave the matching list null, so callers cannot tell them
     * apart, while an empty array gives an empty list.
     */
    override fun fromJson(reader: JsonReader): GetAuthorizedAccountsForFRNPaymentsResponse {
        var domesticFunded: List<ForeignOrderAccount>? = null
        var foreign: List<ForeignOrderAccount>? = null
        var domesticPayment: List<ForeignOrderAccount>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> domesticFunded = nullableListOfForeignOrderAccountAdapter.fromJson(reader)
                1 -> foreign = nullableListOfForeignOrderAccountAdapter.fromJson(reader)
                2 -> domesticPayment = nullableListOfForeignOrderAccountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAuthorizedAccountsForFRNPaymentsResponse(
            domesticFunded = domesticFunded,
            foreign = foreign,
            domesticPayment = domesticPayment,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetAuthorizedAccountsForFRNPaymentsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Null lists are still named here; whether they then appear as null or are dropped depends
        // on the writer's serializeNulls setting.
        writer.name("DomesticFunded")
        nullableListOfForeignOrderAccountAdapter.toJson(writer, value.domesticFunded)
        writer.name("Foreign")
        nullableListOfForeignOrderAccountAdapter.toJson(writer, value.foreign)
        writer.name("DomesticPayment")
        nullableListOfForeignOrderAccountAdapter.toJson(writer, value.domesticPayment)
        writer.endObject()
    }
}
