/*
 * Request body carrying one required string-to-string map, sent and read under the JSON key
 * filterParam.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptRejectPurchaseInvoice(
    @Json(name = "filterParam")
    val filterParam: Map<String, String>
)
