/*
 * Request body with two required identifiers, a filter map of arbitrary JSON values that defaults
 * to a new empty map, and an optional grid name; Moshi generates its adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTransactionAccountStatement4Pdf(
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "productCoreID") val productCoreID: String,
    @Json(name = "filterParam") val filterParam: MutableMap<String, Any?> = mutableMapOf(),
    @Json(name = "gridName") val gridName: String? = null,
)
