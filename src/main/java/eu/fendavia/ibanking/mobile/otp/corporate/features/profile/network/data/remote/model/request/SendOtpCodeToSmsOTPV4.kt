/*
 * Request body with a required newPhoneNumber string under the same JSON key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SendOtpCodeToSmsOTPV4(
    @Json(name = "newPhoneNumber") val newPhoneNumber: String,
)
