/*
 * Converts AcceptRejectPurchaseInvoice to and from a JSON object with one member, filterParam. The
 * map itself is handled by a Moshi map adapter that is resolved once when this adapter is built.
 * Writing requires a non-null value, and reading requires filterParam to be present and non-null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION")
class AcceptRejectPurchaseInvoiceJsonAdapter(moshi: Moshi) : JsonAdapter<AcceptRejectPurchaseInvoice>() {
    /**
     * Pre-encoded key list: selectName returns 0 for filterParam and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterParam")

    /**
     * Resolved once per adapter instance, so every read and write reuses the same map adapter.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "filterParam")

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter").append('(').append("AcceptRejectPurchaseInvoice").append(')') }

    override fun toJson(writer: JsonWriter, value_: AcceptRejectPurchaseInvoice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value_.filterParam)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AcceptRejectPurchaseInvoice {
        var filterParam: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If filterParam appears twice, the later value overwrites the earlier one. Unknown
            // keys are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once. An absent key fails only after the
                    // object closes.
                    filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterParam", "filterParam", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AcceptRejectPurchaseInvoice(
                filterParam = filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader)
        )
    }
}
