/*
 * Request body with one required boolean, serialized under the JSON name flag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetDefaultFlagSOG(
    @Json(name = "flag")
    val flag: Boolean,
)
