package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Get order package signature list
 */
@JsonClass(generateAdapter = true)
data class GetOrderPackageSignatureList(
    @Json(name = "gridName")            val gridName: String? = "OrdersSignatureListFlat",
    @Json(name = "packageVersionPairs") val packageVersionPairs: List<List<String>>?,
    @Json(name = "ticket")              val ticket: String?
)
