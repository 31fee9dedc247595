/*
 * Holds two optional strings, ticket and loginType, both null by default, so either may be left
 * out of the JSON.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LoginTicket constructor(
    @Json(name = "ticket")
    public val ticket: String? = null,
    @Json(name = "loginType")
    public val loginType: String? = null
)
