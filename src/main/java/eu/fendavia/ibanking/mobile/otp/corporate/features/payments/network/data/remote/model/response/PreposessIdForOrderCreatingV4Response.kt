/*
 * Holds the OrderID and OrderType strings; @Json maps each key, and both are required and
 * non-null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreposessIdForOrderCreatingV4Response(
        @Json(name = "OrderID")
        val orderID: String,
        @Json(name = "OrderType")
        val orderType: String,
)
