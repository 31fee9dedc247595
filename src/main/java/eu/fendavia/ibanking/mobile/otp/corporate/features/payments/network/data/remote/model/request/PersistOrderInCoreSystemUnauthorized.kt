/*
 * Immutable JSON model with seven properties, read and written by its generated Moshi adapter.
 * gridName and ticket default to null, and orderXmlString is the only non-nullable property, so
 * JSON without it cannot be read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersistOrderInCoreSystemUnauthorized(
    @Json(name = "gridName") val gridName: String? = null,
    @Json(name = "orderType") val orderType: Map<String, String?>?,
    @Json(name = "orderXmlString") val orderXmlString: String,
    @Json(name = "pin") val pin: String?,
    @Json(name = "sin") val sin: String?,
    @Json(name = "appType") val appType: String?,
    @Json(name = "ticket") val ticket: String? = null


)
