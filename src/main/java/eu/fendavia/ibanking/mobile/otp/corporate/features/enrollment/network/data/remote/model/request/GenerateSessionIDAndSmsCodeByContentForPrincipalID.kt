/*
 * Request body with three optional strings, securityUserID, ticket and phoneNumber, each
 * serialised under the JSON key shown in its annotation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateSessionIDAndSmsCodeByContentForPrincipalID(

    @Json(name = "securityUserID") val securityUserID: String?,

    @Json(name = "ticket") val ticket: String?,

    @Json(name = "phoneNumber") val phoneNumber: String?
)
