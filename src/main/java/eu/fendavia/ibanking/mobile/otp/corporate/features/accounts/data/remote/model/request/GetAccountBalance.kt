/*
 * Request body naming an account by number, currency and product core ID, with an optional grid
 * name that defaults to null when omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAccountBalance(
    @Json(name = "accountNumber")
    val accountNumber: String,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "productCoreID")
    val productCoreID: String,
    @Json(name = "gridName")
    val gridName: String? = null,
)
