/*
 * Converts PostSalesInvoiceStorno to and from a JSON object whose only member is the filterParam
 * string-to-string map. Reading uses a selectName table to find that member, decodes it with a
 * Moshi map adapter and skips anything else. A missing or null map stops parsing with an exception
 * instead of producing an object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostSalesInvoiceStornoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostSalesInvoiceStorno>() {

    private val options: JsonReader.Options = JsonReader.Options.of("filterParam")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            String::class.java
        ), emptySet(), "filterParam"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PostSalesInvoiceStorno)"

    override fun fromJson(reader: JsonReader): PostSalesInvoiceStorno {
        var filterParam: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate filterParam name overwrites the earlier map, and an explicit null
                // throws here instead of at the end.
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
        // Reaching this point with filterParam unset means the name never appeared, as in {}, and
        // missingProperty reports that.
        return PostSalesInvoiceStorno(
            filterParam = filterParam ?: throw Util.missingProperty("filterParam",
                "filterParam", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PostSalesInvoiceStorno?) {
        // Only non-null values are handled, so callers needing null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value.filterParam)
        writer.endObject()
    }
}
