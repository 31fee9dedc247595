package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The branches of one partner offer, named by its notificationID.
 */
@JsonClass(generateAdapter = true)
data class GetPartnerOfferBranchList(
    @Json(name = "notificationID") val notificationID: Long,
)
