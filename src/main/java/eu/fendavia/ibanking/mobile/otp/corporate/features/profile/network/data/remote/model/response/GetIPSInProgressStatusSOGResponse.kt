/*
 * Holds the single nullable IPSInProgress string from the JSON; its toString labels the value with
 * the JSON key rather than the property name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIPSInProgressStatusSOGResponse(
    @Json(name = "IPSInProgress")
    val ipsInProgress: String?,
) {
    override fun toString(): String = "GetIPSInProgressStatusSOGResponse(IPSInProgress=$ipsInProgress)"
}
