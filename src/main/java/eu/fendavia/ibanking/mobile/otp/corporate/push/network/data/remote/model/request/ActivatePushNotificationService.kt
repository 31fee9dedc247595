/*
 * Request body for activating push notifications, serialised by Moshi under these JSON names. Only
 * deviceTokenID must be supplied.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivatePushNotificationService(
    @Json(name = "deviceTokenID") val deviceTokenID: String,
    @Json(name = "devicePlatformCode") val devicePlatformCode: String = "Android",
    @Json(name = "deviceTypeDescription") val deviceTypeDescription: String = "Phone"
)
