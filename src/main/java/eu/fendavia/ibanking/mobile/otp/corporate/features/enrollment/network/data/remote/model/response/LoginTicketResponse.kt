/*
 * Holds a login-ticket reply decoded from JSON; each of its three properties is nullable, so a key
 * missing from the JSON becomes null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginTicketResponse(
    @Json(name="SecurityUserID") val securityUserID: String?,
    @Json(name="PrincipalData") val principalData: List<PrincipalData>?,
    @Json(name="Ticket") val ticket: String?
)
