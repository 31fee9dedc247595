/*
 * Moshi data class with three nullable string fields and no defaults, so each may be absent or
 * null in JSON.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOrderPackageToCoreV4(
    @Json(name = "packageIdXmlString") val packageIdXmlString: String?,
    @Json(name = "authenticationType") val authenticationType: String?,
    @Json(name = "ticket") val ticket: String?
)
