/*
 * Request body with a single required string-to-string map, carried in JSON as filterParam.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostSalesInvoiceStorno(
    @Json(
        name = "filterParam"
    )
    val filterParam: Map<String, String>
)
