/*
 * Request body pairing a required integer principalID with an optional gridName that defaults to
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserDataProfileSOG(
    @Json(name = "principalID") val principalId: Int,
    @Json(name = "gridName") val gridName: String? = null,
)
