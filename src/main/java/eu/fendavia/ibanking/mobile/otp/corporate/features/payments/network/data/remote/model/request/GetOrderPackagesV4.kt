/*
 * Carries gridName and flowOrderType. gridName may be omitted and then defaults to null, while
 * flowOrderType must always be passed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrderPackagesV4(
    @Json(name = "gridName") val gridName: String? = null,
    @Json(name = "flowOrderType") val flowOrderType: String?,
)
