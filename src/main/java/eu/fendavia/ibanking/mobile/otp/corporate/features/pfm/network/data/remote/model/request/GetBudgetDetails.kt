/*
 * Request body naming a budget by integer ID together with a period string; both are required.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetBudgetDetails(
    @Json(name = "period") val period: String,
    @Json(name = "budgetID") val budgetID: Int
)
