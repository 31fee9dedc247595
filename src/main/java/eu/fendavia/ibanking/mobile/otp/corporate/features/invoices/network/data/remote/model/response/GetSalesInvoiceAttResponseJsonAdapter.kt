/*
 * Reads and writes GetSalesInvoiceAttResponse with the same pattern as the invoice list adapter,
 * reduced to one key. fromJson scans the object for Content and skips any other key and its value,
 * while toJson writes Content alone.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetSalesInvoiceAttResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSalesInvoiceAttResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Content")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content")

    public override fun toString(): String = buildString(66) {
            append("GeneratedJsonAdapter(").append("GetSalesInvoiceAttResponse").append(')') }

    public override fun fromJson(reader: JsonReader): GetSalesInvoiceAttResponse {
        var content: String? = null
        reader.beginObject()
        // Content stays null when the key is absent or its value is JSON null, and if Content
        // appears twice the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetSalesInvoiceAttResponse(
                content = content
        )
    }

    /**
     * A null content still goes through the String adapter, so the writer's serializeNulls setting
     * decides whether Content is written as null or omitted.
     */
    public override fun toJson(writer: JsonWriter, value: GetSalesInvoiceAttResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
