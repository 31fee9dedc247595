/*
 * Maps GetDetailsPurchaseInvoicesPreview to and from a JSON object whose only member is
 * filterParam. That member is handled by a Moshi string-to-string map adapter resolved in the
 * constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION")
class GetDetailsPurchaseInvoicesPreviewJsonAdapter(moshi: Moshi) : JsonAdapter<GetDetailsPurchaseInvoicesPreview>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filterParam")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "filterParam")

    /**
     * Returns GeneratedJsonAdapter(GetDetailsPurchaseInvoicesPreview). The 66 is only the
     * builder's starting capacity.
     */
    override fun toString(): String = buildString(66) { append("GeneratedJsonAdapter").append('(').append("GetDetailsPurchaseInvoicesPreview").append(')') }

    override fun toJson(writer: JsonWriter, value_: GetDetailsPurchaseInvoicesPreview?) {
        // Null requests are rejected here, so callers that need null support must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value_.filterParam)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetDetailsPurchaseInvoicesPreview {
        var filterParam: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here, and a missing key fails later, so a parsed
                    // object always holds a map. An empty JSON object still yields an empty map.
                    filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterParam", "filterParam", reader)
                }
                -1 -> {
                    // Any key other than filterParam is consumed along with its whole value,
                    // nested or not, and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetDetailsPurchaseInvoicesPreview(
                filterParam = filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader)
        )
    }
}
