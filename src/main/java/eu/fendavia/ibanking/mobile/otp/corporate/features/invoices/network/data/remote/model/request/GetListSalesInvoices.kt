/*
 * Request body with an optional grid name, held in girdName under the JSON key gridName, and a
 * required filterParam map.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetListSalesInvoices(
    @Json(name = "gridName")
    val girdName: String? = null,
    @Json(name = "filterParam")
    val filterParam: Map<String, String>
)
