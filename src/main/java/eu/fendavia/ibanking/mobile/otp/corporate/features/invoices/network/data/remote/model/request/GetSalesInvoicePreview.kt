/*
 * Request body with an optional gridName that defaults to null and a required string-to-string
 * filterParam map, each under its own name in JSON.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSalesInvoicePreview(
    @Json(
        name = "gridName"
    )
    val gridName: String? = null,
    @Json(
        name = "filterParam"
    )
    val filterParam: Map<String, String>
)
