/*
 * Holds one sales invoice row decoded from JSON, with each property bound to a capitalised JSON
 * key through @Json, and the paired adapter reads and writes those same keys. Every property is
 * nullable, so a row missing any key still decodes, with that property left null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetListSalesInvoicesResponse (
    @Json(name = "DueDate") val dueDate: String?,
    @Json(name = "ID") val id: Int?,
    @Json(name = "InvoiceNumber") val invoiceNumber: String?,
    @Json(name = "InvoiceType") val invoiceType: String?,
    @Json(name = "Status") val status: String?,
    @Json(name = "BuyerName") val buyerName: String?,
    @Json(name = "HasAtt") val hasAtt: Boolean?,
    @Json(name = "Currency") val currency: String?,
    @Json(name = "ContractNo") val contractNo: String?,
    @Json(name = "IssueDate") val issueDate: String?,
    @Json(name = "StatusDateTime") val statusDateTime: String?,
    @Json(name = "Amount") val amount: Double?,
    @Json(name = "InvoiceId") val invoiceId: Int?,
    @Json(name = "Paid") val paid: Boolean?,
    @Json(name = "ActualDeliveryDate") val actualDeliveryDate: String?,
    @Json(name = "Guid") val guid: String?
)
