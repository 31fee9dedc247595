/*
 * Request body with one required email string, stored under the email key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SendOtpCodeToEmailOPTV4(
    @Json(name = "email") val email: String,
)
