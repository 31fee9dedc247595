/*
 * Holds accountNumber, a filter map and an optional gridName for a request; each instance built
 * without filterParam gets its own new empty mutable map.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllDownloadedAccountStatement(
    @Json(name = "accountNumber")
    val accountNumber: String,
    @Json(name = "filterParam")
    val filterParam: MutableMap<String, Any?> = mutableMapOf(),
    @Json(name = "gridName")
    val gridName: String? = null,
)
