/*
 * Request body for listing managed domestic orders, with an account number, a string-to-string
 * filter map, a grid name and a ticket. All four are nullable, but only gridName has a default, so
 * callers must pass the other three.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDomesticManagedOrders(
    @Json(name = "accountNumber")
    val accountNumber: String?,
    @Json(name = "filterParam")
    val filterParam: Map<String, String>?,
    @Json(name = "gridName")
    val gridName: String? = null,
    @Json(name = "ticket")
    val ticket: String?
)
