/*
 * Request body carrying only an optional gridName, null by default, under the JSON name gridName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostInvoicesSyncRequest(
    @Json(
        name = "gridName"
    )
    val gridName: String? = null
)
