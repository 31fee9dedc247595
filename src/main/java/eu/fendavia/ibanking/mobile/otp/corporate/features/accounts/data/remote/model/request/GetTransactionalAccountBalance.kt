/*
 * Request body whose three identifier fields are required strings, while filterParam is a
 * string-to-string map that starts as a new empty map when omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTransactionalAccountBalance(
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "productCoreID") val productCoreID: String,
    @Json(name = "gridName") val gridName: String,
    @Json(name = "filterParam") val filterParam: MutableMap<String, String> = mutableMapOf(),
)
