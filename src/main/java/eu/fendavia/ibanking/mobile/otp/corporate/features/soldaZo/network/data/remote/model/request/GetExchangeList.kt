/*
 * Request for the exchange rate lists; listKind and date are required, gridName defaults to null,
 * and @JsonClass makes Moshi generate its adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetExchangeList(
    @Json(name = "listKind")
    val listKind: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "gridName")
    val gridName: String? = null
)
