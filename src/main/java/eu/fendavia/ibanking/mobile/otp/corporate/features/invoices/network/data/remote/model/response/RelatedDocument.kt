/*
 * Pairs a related invoice's identifier with its issue date; both are required strings named after
 * their JSON keys.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelatedDocument(
    @Json(name = "RelatedInvoiceId")
    val relatedInvoiceId: String,
    @Json(name = "RelatedInvoiceIssueDate")
    val relatedInvoiceIssueDate: String
)
