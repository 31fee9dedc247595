/*
 * Converts between JSON objects and GetListSalesInvoicesResponse without reflection. fromJson
 * walks the object's keys once, matches each against a fixed key table, decodes the value with a
 * type-specific delegate adapter and builds the data class at the end. toJson writes all sixteen
 * keys in a fixed order. The key table and the when branches in fromJson share one index scheme,
 * so each name's position in options must stay equal to its branch number. Delegate adapters are
 * fetched once from Moshi at construction and reused on every call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetListSalesInvoicesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetListSalesInvoicesResponse>() {
    /**
     * Key names in index order: selectName returns 0 for DueDate through 15 for Guid, or -1 for
     * anything else. Matching is exact and case-sensitive, so a key such as "id" is not taken as
     * ID.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DueDate", "ID", "InvoiceNumber",
            "InvoiceType", "Status", "BuyerName", "HasAtt", "Currency", "ContractNo", "IssueDate",
            "StatusDateTime", "Amount", "InvoiceId", "Paid", "ActualDeliveryDate", "Guid")

    /**
     * This one String adapter serves all eleven string properties, not only dueDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "dueDate")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, and both id and
     * invoiceId share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, 
            emptySet(), "id")

    /**
     * The boxed Boolean and Double adapters, like the Int one, let hasAtt, paid and amount come
     * back null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasAtt")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "amount")

    public override fun toString(): String = buildString(66) {
            append("GeneratedJsonAdapter(").append("GetListSalesInvoicesResponse").append(')') }

    public override fun fromJson(reader: JsonReader): GetListSalesInvoicesResponse {
        var dueDate: String? = null
        var id: Int? = null
        var invoiceNumber: String? = null
        var invoiceType: String? = null
        var status: String? = null
        var buyerName: String? = null
        var hasAtt: Boolean? = null
        var currency: String? = null
        var contractNo: String? = null
        var issueDate: String? = null
        var statusDateTime: String? = null
        var amount: Double? = null
        var invoiceId: Int? = null
        var paid: Boolean? = null
        var actualDeliveryDate: String? = null
        var guid: String? = null
        // Every local starts as null, so a key absent from the JSON leaves its property null, and
        // no key is checked as required. Example: {"ID":7,"Extra":1} sets id = 7 through branch 1,
        // skips Extra through the -1 branch, and leaves the other fifteen properties null.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key occurs twice, its later value wins, since each branch simply reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    dueDate = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    invoiceNumber = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    invoiceType = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    buyerName = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    hasAtt = nullableBooleanAdapter.fromJson(reader)
                }
                7 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    contractNo = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    issueDate = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    statusDateTime = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                }
                12 -> {
                    invoiceId = nullableIntAdapter.fromJson(reader)
                }
                13 -> {
                    paid = nullableBooleanAdapter.fromJson(reader)
                }
                14 -> {
                    actualDeliveryDate = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the reader would stay on it and the next
                    // selectName could not read a name.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the reader ends up just past this object when
        // it sits inside an enclosing array or object.
        reader.endObject()
        return GetListSalesInvoicesResponse(
                dueDate = dueDate,
                id = id,
                invoiceNumber = invoiceNumber,
                invoiceType = invoiceType,
                status = status,
                buyerName = buyerName,
                hasAtt = hasAtt,
                currency = currency,
                contractNo = contractNo,
                issueDate = issueDate,
                statusDateTime = statusDateTime,
                amount = amount,
                invoiceId = invoiceId,
                paid = paid,
                actualDeliveryDate = actualDeliveryDate,
                guid = guid
        )
    }

    /**
     * Writes all sixteen keys in the same order as options. A null property is still passed to its
     * delegate, and the writer's serializeNulls setting decides whether it appears as JSON null or
     * is dropped.
     */
    public override fun toJson(writer: JsonWriter, value: GetListSalesInvoicesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DueDate")
        nullableStringAdapter.toJson(writer, value.dueDate)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("InvoiceNumber")
        nullableStringAdapter.toJson(writer, value.invoiceNumber)
        writer.name("InvoiceType")
        nullableStringAdapter.toJson(writer, value.invoiceType)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("BuyerName")
        nullableStringAdapter.toJson(writer, value.buyerName)
        writer.name("HasAtt")
        nullableBooleanAdapter.toJson(writer, value.hasAtt)
        writer.name("Currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("ContractNo")
        nullableStringAdapter.toJson(writer, value.contractNo)
        writer.name("IssueDate")
        nullableStringAdapter.toJson(writer, value.issueDate)
        writer.name("StatusDateTime")
        nullableStringAdapter.toJson(writer, value.statusDateTime)
        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("InvoiceId")
        nullableIntAdapter.toJson(writer, value.invoiceId)
        writer.name("Paid")
        nullableBooleanAdapter.toJson(writer, value.paid)
        writer.name("ActualDeliveryDate")
        nullableStringAdapter.toJson(writer, value.actualDeliveryDate)
        writer.name("Guid")
        nullableStringAdapter.toJson(writer, value.guid)
        writer.endObject()
    }
}
