/*
 * Reads and writes TransferCancelSOG as a JSON object with a single referenceNumber key, using a
 * non-null string adapter. fromJson skips unknown keys and fails if the key is absent or null, so
 * the non-null property is always filled.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TransferCancelSOGJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransferCancelSOG>() {
    private val options: JsonReader.Options = JsonReader.Options.of("referenceNumber")

    /**
     * A non-null String adapter, used both for reading and for writing the single key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "referenceNumber")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("TransferCancelSOG").append(')') }

    override fun fromJson(reader: JsonReader): TransferCancelSOG {
        var referenceNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for referenceNumber throws here, before the object is constructed.
                0 -> referenceNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("referenceNumber", "referenceNumber", reader)
            }
        }
        reader.endObject()
        // If the key never appeared, the variable is still null and missingProperty raises the
        // error instead of building the object.
        return TransferCancelSOG(
            referenceNumber = referenceNumber ?: throw Util.missingProperty("referenceNumber",
                "referenceNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TransferCancelSOG?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceNumber")
        stringAdapter.toJson(writer, value.referenceNumber)
        writer.endObject()
    }
}
