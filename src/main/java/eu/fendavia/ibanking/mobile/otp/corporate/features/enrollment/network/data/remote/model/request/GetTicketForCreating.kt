/*
 * Holds three optional strings, serialTokenNo, username and mobileNo, each defaulting to null, so
 * any subset of them may be left out of the JSON.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetTicketForCreating constructor(
    @Json(name = "serialTokenNo")
    public val serialTokenNo: String? = null,
    @Json(name = "username")
    public val username: String? = null,
    @Json(name = "mobileNo")
    public val mobileNo: String? = null
)
