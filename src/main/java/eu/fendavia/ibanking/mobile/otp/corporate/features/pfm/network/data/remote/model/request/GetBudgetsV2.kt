/*
 * Request body holding a single required period string for a budgets query.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetBudgetsV2(
    @Json(name = "period") val period: String
)
