/*
 * Request body with a single gridName field that defaults to a fixed codebook grid string.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetInflowSpecialMarkCodebook(
    @Json(name = "gridName") val gridName: String = "ForeignOrderSpecialMarkCodebookFlat",
)
