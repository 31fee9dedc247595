/*
 * Wraps the single Content string of an attachment response, left null when absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSalesInvoiceAttResponse (
    @Json(name = "Content") val content: String?
)
