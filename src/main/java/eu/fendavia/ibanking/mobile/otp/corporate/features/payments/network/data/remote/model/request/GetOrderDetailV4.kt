package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Order detail v 4 request
 */
@JsonClass(generateAdapter = true)
data class GetOrderDetailV4(
    @Json(name = "orderID")       val orderID: String?,
    @Json(name = "version")       val version: String?,
    @Json(name = "orderType")     val orderType: Map<String, String>?,
    @Json(name = "flowOrderType") val flowOrderType: String?,
    @Json(name = "ticket")        val ticket: String?
)
