/*
 * Request body holding an optional gridName that defaults to null when omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetUserContactData(
    @Json(name = "gridName") val gridName: String? = null,
)
