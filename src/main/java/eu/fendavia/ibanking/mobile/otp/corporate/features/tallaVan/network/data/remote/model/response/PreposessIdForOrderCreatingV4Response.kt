/*
 * Holds the order ID and order type from the server, both nullable so missing JSON keys decode to
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreposessIdForOrderCreatingV4Response(
        @Json(name = "OrderID") val orderId: String?,
        @Json(name = "OrderType") val orderType: String?)
