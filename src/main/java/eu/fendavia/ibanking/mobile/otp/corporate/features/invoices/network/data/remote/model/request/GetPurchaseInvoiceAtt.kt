/*
 * Request body holding only a filterParam map of string keys to string values.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPurchaseInvoiceAtt(
    @Json(name = "filterParam")
    val filterParam: Map<String, String>
)
