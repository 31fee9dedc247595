/*
 * Reads and writes GetPurchaseInvoicePDF as a JSON object with a single invoiceId string member.
 * Because the field is nullable and has no default, a missing name, a JSON null and an explicit
 * value are all accepted, and the first two both yield a null invoiceId.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetPurchaseInvoicePDFJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPurchaseInvoicePDF>() {

    private val options: JsonReader.Options = JsonReader.Options.of("invoiceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "invoiceId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GetPurchaseInvoicePDF)"

    override fun fromJson(reader: JsonReader): GetPurchaseInvoicePDF {
        var invoiceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check is made here: a JSON null simply leaves invoiceId null, and a
                // repeated name overwrites the earlier value.
                0 -> invoiceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPurchaseInvoicePDF(
            invoiceId = invoiceId
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPurchaseInvoicePDF?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invoiceId")
        // A null invoiceId goes to the writer as a null value, and whether the name is then
        // emitted depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.invoiceId)
        writer.endObject()
    }
}
