/*
 * Holds the same two optional strings as LoginTicket, ticket and loginType, both defaulting to
 * null so either may be omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LoginTicketOnline constructor(
    @Json(name = "ticket")
    public val ticket: String? = null,
    @Json(name = "loginType")
    public val loginType: String? = null
)
