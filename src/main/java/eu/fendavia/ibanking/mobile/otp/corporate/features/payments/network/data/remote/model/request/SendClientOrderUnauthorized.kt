/*
 * Moshi request body for sending an order, in which only orderXmlString is required. gridName
 * defaults to a fixed grid name and ticket defaults to null. principalId and appType are
 * serialized under the keys principalID and applicationType.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendClientOrderUnauthorized(
    @Json(name = "gridName")
    val gridName: String = "SentOrdersRSDFlat",
    @Json(name = "orderType")
    val orderType: Map<String, String>?,
    @Json(name = "orderXmlString")
    val orderXmlString: String,
    @Json(name = "pin")
    val pin: String?,
    @Json(name = "principalID")
    val principalId: String?,
    @Json(name = "sin")
    val sin: String?,
    @Json(name = "applicationType")
    val appType: String?,
    @Json(name = "ticket")
    val ticket: String? = null
)
