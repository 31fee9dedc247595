/*
 * Carries orderXmlString, orderType and ticket. All three are nullable but have no defaults, so
 * every construction must pass them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPackageAuthorizationTypeV4(
    @Json(name = "orderXmlString") val orderXmlString: String?,
    @Json(name = "orderType") val orderType: Map<String, String>?,
    @Json(name = "ticket") val ticket: String?,
)
