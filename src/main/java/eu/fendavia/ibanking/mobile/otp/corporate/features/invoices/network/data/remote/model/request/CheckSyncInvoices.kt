/*
 * Request body with one optional gridName string, which defaults to null when it is not given.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckSyncInvoices(
    @Json(name = "gridName")
    val gridName: String? = null
)
