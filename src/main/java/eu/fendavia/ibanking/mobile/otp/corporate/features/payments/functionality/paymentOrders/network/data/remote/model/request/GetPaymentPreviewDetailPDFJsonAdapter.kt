/*
 * Maps GetPaymentPreviewDetailPDF to and from a JSON object holding gridName, transactionID and
 * accountNumber, each read and written by one nullable string adapter. No constructor parameter
 * has a default, so fromJson needs no mask or reflection. It collects the values, skips unknown
 * keys and calls the constructor once at the end. toJson emits the same three keys in that order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetPaymentPreviewDetailPDFJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPaymentPreviewDetailPDF>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "transactionID",
        "accountNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("GetPaymentPreviewDetailPDF").append(')') }

    override fun fromJson(reader: JsonReader): GetPaymentPreviewDetailPDF {
        var gridName: String? = null
        var transactionID: String? = null
        var accountNumber: String? = null
        // Keys may arrive in any order; a repeated key keeps its last value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> gridName = nullableStringAdapter.fromJson(reader)
                1 -> transactionID = nullableStringAdapter.fromJson(reader)
                2 -> accountNumber = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key missing from the input leaves its property null; nothing is reported as missing.
        return GetPaymentPreviewDetailPDF(
            gridName = gridName,
            transactionID = transactionID,
            accountNumber = accountNumber
        )
    }

    /**
     * A null object throws here instead of being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: GetPaymentPreviewDetailPDF?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("transactionID")
        nullableStringAdapter.toJson(writer, value.transactionID)
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.endObject()
    }
}
