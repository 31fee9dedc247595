/*
 * Carries three non-null strings under identical JSON key names; none has a default, so reading
 * needs all three.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetEwalletData(
    @Json(name = "tokenSerialNumber")
    val tokenSerialNumber: String,

    @Json(name = "responseOnly")
    val responseOnly: String,

    @Json(name = "applicationType")
    val applicationType: String
) {
}
