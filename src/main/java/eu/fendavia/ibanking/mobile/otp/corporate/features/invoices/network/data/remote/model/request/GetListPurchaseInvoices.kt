/*
 * Request body whose only field is the required string-to-string filterParam map.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetListPurchaseInvoices(
    @Json(name = "filterParam")
    val filterParam: Map<String, String>
)
