/*
 * Request body holding an order as an XML string, a string-to-string orderType map, an optional
 * gridName and a nullable ticket.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only gridName has a default, so a generated adapter must track gridName's presence to tell an
 * absent key from an explicit null.
 */
@JsonClass(generateAdapter = true)
data class SendClientOrderV4(
    @Json(name = "orderXmlString")
    val orderXmlString: String,
    @Json(name = "orderType")
    val orderType: Map<String, String>,
    @Json(name = "gridName")
    val gridName: String? = null,
    @Json(name = "ticket")
    val ticket: String?
)
