/*
 * Request body for account turnover by account number and product core ID. filterParam defaults to
 * an empty insertion-ordered map whose values may be null, and gridName defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAccountTurnover(
    @Json(name = "accountNumber")
    val accountNumber: String,
    @Json(name = "productCoreID")
    val productCoreID: String,
    @Json(name = "filterParam")
    val filterParam: Map<String, String?> = LinkedHashMap(),
    @Json(name = "gridName")
    val gridName: String? = null,
)
