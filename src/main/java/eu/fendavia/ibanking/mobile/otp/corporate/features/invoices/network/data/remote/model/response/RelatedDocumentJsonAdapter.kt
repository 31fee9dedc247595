/*
 * Reads and writes RelatedDocument as a JSON object whose two string fields must both be present
 * and non-null. fromJson collects the values in nullable locals while it scans the keys and checks
 * them only after endObject. An explicit null therefore fails at once, while a missing key fails
 * only after the whole object has been read. toJson needs a non-null value and writes both keys in
 * declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RelatedDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedDocument>() {
    /**
     * selectName returns 0 or 1 according to the order of this list.
     */
    private val options = JsonReader.Options.of("RelatedInvoiceId", "RelatedInvoiceIssueDate")
    /**
     * A single String adapter serves both fields, and it can still return null at runtime, so each
     * read is checked.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "relatedInvoiceId")
    override fun fromJson(reader: JsonReader): RelatedDocument {
        reader.beginObject()
        var relatedInvoiceId: String? = null
        var relatedInvoiceIssueDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, such as "RelatedInvoiceId": null, throws unexpectedNull with
                // both the Kotlin name and the JSON name. A repeated key overwrites the earlier
                // value.
                0 -> relatedInvoiceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("relatedInvoiceId", "RelatedInvoiceId", reader)
                1 -> relatedInvoiceIssueDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "relatedInvoiceIssueDate", "RelatedInvoiceIssueDate", reader)
                -1 -> {
                    // Keys the adapter does not recognise are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent is caught only here. For example, {"RelatedInvoiceId":"A"} reaches
        // this point with the date still null, so missingProperty is thrown.
        return RelatedDocument(
            relatedInvoiceId = relatedInvoiceId
                ?: throw Util.missingProperty("relatedInvoiceId", "RelatedInvoiceId", reader),
            relatedInvoiceIssueDate = relatedInvoiceIssueDate
                ?: throw Util.missingProperty(
                    "relatedInvoiceIssueDate", "RelatedInvoiceIssueDate", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: RelatedDocument?) {
        // A null value is refused because nullSafe must wrap this adapter when nullable values are
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RelatedInvoiceId")
        stringAdapter.toJson(writer, value_.relatedInvoiceId)
        writer.name("RelatedInvoiceIssueDate")
        stringAdapter.toJson(writer, value_.relatedInvoiceIssueDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RelatedDocument").append(')')
    }
}
