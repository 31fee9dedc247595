/*
 * Request body naming an account, with an optional filter map and grid name; the filter default
 * creates a fresh empty mutable map for each instance, and gridName defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllTransactionAccountStatement(
    @Json(name = "accountNumber")
    val accountNumber: String,
    @Json(name = "filterParam")
    val filterParam: MutableMap<String, Any?> = mutableMapOf<String, Any?>(),
    @Json(name = "gridName")
    val gridName: String? = null,
)
