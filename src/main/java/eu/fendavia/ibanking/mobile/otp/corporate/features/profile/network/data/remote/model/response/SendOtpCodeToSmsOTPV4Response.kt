/*
 * Carries three nullable strings bound to the JSON keys SmsSessionID, ValidFrom and ValidTo, the
 * same shape as SendOtpCodeToEmailV4Response.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOtpCodeToSmsOTPV4Response(
    @Json(name = "SmsSessionID")
    val SmsSessionID: String?,
    @Json(name = "ValidFrom")
    val ValidFrom: String?,
    @Json(name = "ValidTo")
    val ValidTo: String?
)
