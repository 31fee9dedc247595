/*
 * Request body holding only the device token, serialised by Moshi as deviceTokenID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckDeviceSyroNia(
    @Json(name = "deviceTokenID") val deviceTokenID: String
)
