package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ruleID goes out as a JSON number, and no range check is applied.
 */
@JsonClass(generateAdapter = true)
data class DeleteRule(
    @param:Json(name = "ruleID")
    val ruleID: Int
)
