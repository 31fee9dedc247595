/*
 * Converts SplitAccountTransactions to and from a JSON object with one required string,
 * "transactionID". The read path consumes the whole object, skipping every key other than that
 * one. Only after the object closes does it check that a value was found. The write path always
 * emits the key, so the output has exactly one property.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SplitAccountTransactionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SplitAccountTransactions>() {
    /**
     * Index 0 in this table is the only case the read loop handles besides -1 for unknown keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("transactionID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "transactionID")

    override fun toJson(writer: JsonWriter, value: SplitAccountTransactions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionID")
        stringAdapter.toJson(writer, value.transactionID)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SplitAccountTransactions {
        var transactionID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped so that the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transactionID = stringAdapter.fromJson(reader)
                    if (transactionID == null) {
                        throw Util.unexpectedNull("transactionID",
                            "transactionID", reader)
                    }
                }
            }
        }
        reader.endObject()
        return SplitAccountTransactions(
            transactionID ?: throw Util.missingProperty("transactionID",
                "transactionID", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SplitAccountTransactions)"
}
