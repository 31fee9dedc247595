/*
 * Immutable four-property JSON model. gridName alone has a default, orderXmlString is non-null,
 * and orderType and ticket may be null but have no defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersistOrderInCoreSystemV4(
    @Json(name = "gridName") val gridName: String? = null,
    @Json(name = "orderType") val orderType: Map<String, String?>?,
    @Json(name = "orderXmlString") val orderXmlString: String,
    @Json(name = "ticket") val ticket: String?
)
