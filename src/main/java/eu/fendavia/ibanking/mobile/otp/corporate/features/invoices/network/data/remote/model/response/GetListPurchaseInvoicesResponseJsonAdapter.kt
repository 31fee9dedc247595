/*
 * Converts GetListPurchaseInvoicesResponse to and from JSON by hand, streaming one object field by
 * field. fromJson matches each key against a fixed option list, passes the value to one of two
 * shared nullable adapters, and builds the data class once the object closes. toJson writes all
 * sixteen keys in a fixed order. The key strings here must stay in step with the @Json names on
 * the data class, because neither side reads the other.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The moshi argument is used here only to fetch the two delegate adapters below.
 */
class GetListPurchaseInvoicesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetListPurchaseInvoicesResponse>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the numbers in
     * fromJson's when branches; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DueDate",
        "ID",
        "InvoiceNumber",
        "InvoiceType",
        "Status",
        "HasAtt",
        "Currency",
        "SupplierName",
        "ContractNo",
        "IssueDate",
        "StatusDateTime",
        "Amount",
        "InvoiceId",
        "Paid",
        "ActualDeliveryDate",
        "Guid",
    )

    /**
     * One instance is shared by all fourteen String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "dueDate",
    )

    /**
     * The boxed Boolean type is requested so that a JSON null reads back as null for hasAtt and
     * paid.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "hasAtt",
    )

    /**
     * Every local starts as null, so a key absent from the input leaves its property null, and a
     * key that appears twice keeps the last value read. For example, {"ID":"7","Paid":true} gives
     * id "7", paid true and the other fourteen properties null.
     */
    override fun fromJson(reader: JsonReader): GetListPurchaseInvoicesResponse {
        reader.beginObject()
        var dueDate: String? = null
        var id: String? = null
        var invoiceNumber: String? = null
        var invoiceType: String? = null
        var status: String? = null
        var hasAtt: Boolean? = null
        var currency: String? = null
        var supplierName: String? = null
        var contractNo: String? = null
        var issueDate: String? = null
        var statusDateTime: String? = null
        var amount: String? = null
        var invoiceId: String? = null
        var paid: Boolean? = null
        var actualDeliveryDate: String? = null
        var guid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dueDate = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> invoiceNumber = nullableStringAdapter.fromJson(reader)
                3 -> invoiceType = nullableStringAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                5 -> hasAtt = nullableBooleanAdapter.fromJson(reader)
                6 -> currency = nullableStringAdapter.fromJson(reader)
                7 -> supplierName = nullableStringAdapter.fromJson(reader)
                8 -> contractNo = nullableStringAdapter.fromJson(reader)
                9 -> issueDate = nullableStringAdapter.fromJson(reader)
                10 -> statusDateTime = nullableStringAdapter.fromJson(reader)
                11 -> amount = nullableStringAdapter.fromJson(reader)
                12 -> invoiceId = nullableStringAdapter.fromJson(reader)
                13 -> paid = nullableBooleanAdapter.fromJson(reader)
                14 -> actualDeliveryDate = nullableStringAdapter.fromJson(reader)
                15 -> guid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its whole value, nested objects included, must
                    // be consumed so the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing array or object
        // continues from the right position.
        reader.endObject()
        return GetListPurchaseInvoicesResponse(
            dueDate = dueDate,
            id = id,
            invoiceNumber = invoiceNumber,
            invoiceType = invoiceType,
            status = status,
            hasAtt = hasAtt,
            currency = currency,
            supplierName = supplierName,
            contractNo = contractNo,
            issueDate = issueDate,
            statusDateTime = statusDateTime,
            amount = amount,
            invoiceId = invoiceId,
            paid = paid,
            actualDeliveryDate = actualDeliveryDate,
            guid = guid,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetListPurchaseInvoicesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each followed by its value even when that
        // value is null; whether null pairs reach the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("DueDate")
        nullableStringAdapter.toJson(writer, value_.dueDate)

        writer.name("ID")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("InvoiceNumber")
        nullableStringAdapter.toJson(writer, value_.invoiceNumber)

        writer.name("InvoiceType")
        nullableStringAdapter.toJson(writer, value_.invoiceType)

        writer.name("Status")
        nullableStringAdapter.toJson(writer, value_.status)

        writer.name("HasAtt")
        nullableBooleanAdapter.toJson(writer, value_.hasAtt)

        writer.name("Currency")
        nullableStringAdapter.toJson(writer, value_.currency)

        writer.name("SupplierName")
        nullableStringAdapter.toJson(writer, value_.supplierName)

        writer.name("ContractNo")
        nullableStringAdapter.toJson(writer, value_.contractNo)

        writer.name("IssueDate")
        nullableStringAdapter.toJson(writer, value_.issueDate)

        writer.name("StatusDateTime")
        nullableStringAdapter.toJson(writer, value_.statusDateTime)

        writer.name("Amount")
        nullableStringAdapter.toJson(writer, value_.amount)

        writer.name("InvoiceId")
        nullableStringAdapter.toJson(writer, value_.invoiceId)

        writer.name("Paid")
        nullableBooleanAdapter.toJson(writer, value_.paid)

        writer.name("ActualDeliveryDate")
        nullableStringAdapter.toJson(writer, value_.actualDeliveryDate)

        writer.name("Guid")
        nullableStringAdapter.toJson(writer, value_.guid)

        writer.endObject()
    }

    /**
     * This is the text shown when the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetListPurchaseInvoicesResponse)"
}
