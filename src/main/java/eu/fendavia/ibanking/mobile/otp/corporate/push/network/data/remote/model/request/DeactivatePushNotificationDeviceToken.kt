/*
 * Request body naming the device token to deactivate, serialised by Moshi as deviceTokenID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeactivatePushNotificationDeviceToken(
    @Json(name = "deviceTokenID") val deviceTokenID: String
)
