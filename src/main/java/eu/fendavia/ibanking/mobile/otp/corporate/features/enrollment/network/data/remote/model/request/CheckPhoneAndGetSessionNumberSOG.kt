package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field may be null, and the username goes on the wire as "userName".
 */
@JsonClass(generateAdapter = true)
data class CheckPhoneAndGetSessionNumberSOG(
    @Json(name = "securityUserID") val securityUserId: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
    @Json(name = "userName") val username: String?
)
