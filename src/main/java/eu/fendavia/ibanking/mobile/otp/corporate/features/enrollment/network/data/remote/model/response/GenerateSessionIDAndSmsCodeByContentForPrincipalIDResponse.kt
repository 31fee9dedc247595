/*
 * Holds the SMS session identifier read from the SmsSessionID key, which may be absent or null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse(
    @Json(name = "SmsSessionID")
    val smsSessionID: String?,
)
