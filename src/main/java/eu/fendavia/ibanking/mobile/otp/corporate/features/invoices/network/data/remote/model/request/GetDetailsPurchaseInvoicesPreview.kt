/*
 * Request body wrapping one required map of string filters, serialized as the filterParam JSON
 * member.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDetailsPurchaseInvoicesPreview(
    @Json(name = "filterParam")
    val filterParam: Map<String, String>
)
