/*
 * Holds three nullable strings read from the JSON keys SmsSessionID, ValidFrom and ValidTo, with
 * property names spelled exactly like those keys.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOtpCodeToEmailV4Response(
    @Json(name = "SmsSessionID")
    val SmsSessionID: String?,
    @Json(name = "ValidFrom")
    val ValidFrom: String?,
    @Json(name = "ValidTo")
    val ValidTo: String?
)
