/*
 * Holds an SMS session reply bound to capitalised JSON keys: an attempt count, a message, an
 * untyped code, start and end times as strings, and a Double validity. Only smsSessionID is
 * non-nullable, so every construction must supply it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsSessionResponse(
    @Json(name = "Attempts")
    val attempts: Int?,
    @Json(name = "Message")
    val message: String?,
    @Json(name = "SmsCode")
    val smsCode: Any?,
    @Json(name = "SmsSessionID")
    val smsSessionID: String,
    @Json(name = "ValidFrom")
    val validFrom: String?,
    @Json(name = "ValidTo")
    val validTo: String?,
    @Json(name = "Validity")
    val validity: Double?
)
