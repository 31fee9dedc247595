/*
 * Holds four required strings carried in a JSON object under authType, code, session and
 * secTicket; none may be null, so decoding rejects any field that is missing or null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetSecurityTicket constructor(
    @Json(name = "authType")
    public val authType: String,
    @Json(name = "code")
    public val code: String,
    @Json(name = "session")
    public val session: String,
    @Json(name = "secTicket")
    public val secTicket: String
)
