/*
 * Serializes GetListPurchaseInvoices as a JSON object holding only filterParam and parses it back.
 * Parsing skips unknown keys and fails if filterParam is null or absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION")
class GetListPurchaseInvoicesJsonAdapter(moshi: Moshi) : JsonAdapter<GetListPurchaseInvoices>() {
    /**
     * Index 0 in this list selects the filterParam branch in fromJson. Adding a key here needs a
     * matching branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterParam")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "filterParam")

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter").append('(').append("GetListPurchaseInvoices").append(')') }

    override fun toJson(writer: JsonWriter, value_: GetListPurchaseInvoices?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The single key is always written, since filterParam cannot be null.
        writer.beginObject()
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value_.filterParam)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetListPurchaseInvoices {
        var filterParam: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If filterParam repeats, each occurrence is parsed and the last one is kept.
                    filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterParam", "filterParam", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so a missing filterParam is reported
        // here rather than inside the loop.
        return GetListPurchaseInvoices(
                filterParam = filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader)
        )
    }
}
