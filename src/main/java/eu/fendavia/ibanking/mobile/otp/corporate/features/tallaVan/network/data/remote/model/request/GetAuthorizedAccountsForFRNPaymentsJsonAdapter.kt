/*
 * Converts GetAuthorizedAccountsForFRNPayments to and from a JSON object with no known keys.
 * Reading skips every member and returns a new instance; writing emits an empty object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
public class GetAuthorizedAccountsForFRNPaymentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAuthorizedAccountsForFRNPayments>() {
    /**
     * No names are listed, so selectName returns -1 for every key and each member takes the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("GetAuthorizedAccountsForFRNPayments").append(')')
            }

    override fun fromJson(reader: JsonReader): GetAuthorizedAccountsForFRNPayments {
        // The input must still be a JSON object; any other token makes beginObject fail.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAuthorizedAccountsForFRNPayments()
    }

    /**
     * A null model throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetAuthorizedAccountsForFRNPayments?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
