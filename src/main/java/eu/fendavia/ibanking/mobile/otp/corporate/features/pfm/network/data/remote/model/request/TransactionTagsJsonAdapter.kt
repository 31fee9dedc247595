/*
 * Converts TransactionTags to and from a JSON object with one required string, "fctTransactionID".
 * The reader matches keys against the options table and skips anything else. It rejects an
 * explicit null immediately and a missing key after the object ends, so a constructed value always
 * has a non-null id. The writer emits just that key through a String adapter obtained from Moshi.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TransactionTagsJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionTags>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("fctTransactionID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fctTransactionID")

    override fun toJson(writer: JsonWriter, value: TransactionTags?) {
        // Throwing here keeps this adapter non-null, and null handling is left to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fctTransactionID")
        stringAdapter.toJson(writer, value.fctTransactionID)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TransactionTags {
        var fctTransactionID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key is not an error: each occurrence overwrites the previous
                    // value, so the last one wins.
                    fctTransactionID = stringAdapter.fromJson(reader)
                    if (fctTransactionID == null) {
                        throw Util.unexpectedNull("fctTransactionID",
                            "fctTransactionID", reader)
                    }
                }
            }
        }
        reader.endObject()
        return TransactionTags(
            fctTransactionID ?: throw Util.missingProperty("fctTransactionID",
                "fctTransactionID", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(TransactionTags)"
}
