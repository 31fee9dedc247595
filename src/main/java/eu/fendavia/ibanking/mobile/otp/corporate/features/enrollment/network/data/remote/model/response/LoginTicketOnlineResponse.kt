/*
 * Holds the reply to an online login-ticket request, decoded from JSON with each key mapped to one
 * property by its @Json name. Every property is nullable, so a key the server leaves out simply
 * becomes null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi serializes this class through
 * LoginTicketOnlineResponseJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class LoginTicketOnlineResponse(
    @Json(name="Success") val success: Boolean?,
    @Json(name="Ticket") val ticket: String?,
    @Json(name="SecurityUserID") val securityUserID: String?,
    @Json(name="AutenticationType") val autenticationType: List<String?>?,
    @Json(name="ChannelID") val channelID: String?,
    @Json(name="HOTP") val hotp: Boolean?,
    @Json(name="SecurityQuestions") val securityQuestions: Boolean?,
    @Json(name="EncryptedSecurityUserID") val encryptedSecurityUserID: String?,
    @Json(name="CoreMobilePhoneNumber") val coreMobilePhoneNumber: String?,
    @Json(name="CorePhoneNumber") val corePhoneNumber: String?,
    @Json(name="UserData") val userData: List<UserData?>?,
    @Json(name="InputChannelID") val inputChannelID: String?
)
