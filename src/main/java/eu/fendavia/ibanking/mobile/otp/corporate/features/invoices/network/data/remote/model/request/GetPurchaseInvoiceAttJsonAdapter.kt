/*
 * Converts GetPurchaseInvoiceAtt to and from a JSON object holding a single filterParam member
 * whose value is a string-to-string map. Reading walks the object's names, hands the filterParam
 * value to a map adapter obtained from the Moshi instance at construction, and skips every other
 * member. Writing emits that one member through the same map adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetPurchaseInvoiceAttJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPurchaseInvoiceAtt>() {

    /**
     * Pre-encoded name table: selectName returns 0 for filterParam and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterParam")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            String::class.java
        ), emptySet(), "filterParam"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GetPurchaseInvoiceAtt)"

    override fun fromJson(reader: JsonReader): GetPurchaseInvoiceAtt {
        var filterParam: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once rather than later as a missing property, and if
                // the name appears twice the later value wins.
                0 -> filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filterParam", "filterParam", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking filterParam, for example {}, fails here because the constructor needs
        // a non-null map.
        return GetPurchaseInvoiceAtt(
            filterParam = filterParam ?: throw Util.missingProperty("filterParam",
                "filterParam", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPurchaseInvoiceAtt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value.filterParam)
        writer.endObject()
    }
}
