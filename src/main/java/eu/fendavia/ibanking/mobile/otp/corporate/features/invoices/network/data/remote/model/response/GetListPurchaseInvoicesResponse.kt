/*
 * Holds one purchase invoice entry read from a JSON response. Every property is nullable, so an
 * absent or null key never fails parsing. The @Json names give the exact wire keys, which differ
 * in case from the Kotlin names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi resolves this type to the class named with a JsonAdapter suffix in the same package, built
 * through its Moshi constructor.
 */
@JsonClass(generateAdapter = true)
data class GetListPurchaseInvoicesResponse(
    @Json(name = "DueDate") val dueDate: String?,
    @Json(name = "ID") val id: String?,
    @Json(name = "InvoiceNumber") val invoiceNumber: String?,
    @Json(name = "InvoiceType") val invoiceType: String?,
    @Json(name = "Status") val status: String?,
    @Json(name = "HasAtt") val hasAtt: Boolean?,
    @Json(name = "Currency") val currency: String?,
    @Json(name = "SupplierName") val supplierName: String?,
    @Json(name = "ContractNo") val contractNo: String?,
    @Json(name = "IssueDate") val issueDate: String?,
    @Json(name = "StatusDateTime") val statusDateTime: String?,
    @Json(name = "Amount") val amount: String?,
    @Json(name = "InvoiceId") val invoiceId: String?,
    @Json(name = "Paid") val paid: Boolean?,
    @Json(name = "ActualDeliveryDate") val actualDeliveryDate: String?,
    @Json(name = "Guid") val guid: String?,
)
