/*
 * Holds a center point as longitude and latitude plus a language string, all required, serialized
 * by Moshi under the same names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetClosestBranches(
    @Json(name = "centerLongitude")
    val centerLongitude: Double,
    @Json(name = "centerLatitude")
    val centerLatitude: Double,
    @Json(name = "language")
    val language: String
)
