/*
 * Holds three non-null strings with no defaults: an account number filter, an order type name and
 * a product code, mapped to JSON keys of the same names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAuthorizedActiveCreditAccountsV4(
    @Json(name = "accountNumberFilter")
    val accountNumberFilter: String,
    @Json(name = "orderTypeName")
    val orderTypeName: String,
    @Json(name = "productCodeCore")
    val productCodeCore: String
)
