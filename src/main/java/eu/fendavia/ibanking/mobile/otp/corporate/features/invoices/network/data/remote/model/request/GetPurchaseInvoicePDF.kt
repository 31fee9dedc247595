/*
 * Request body holding one optional invoice id, serialized under the JSON name invoiceId by a
 * generated adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPurchaseInvoicePDF(
    @Json(
        name = "invoiceId"
    )
    val invoiceId: String?
)
