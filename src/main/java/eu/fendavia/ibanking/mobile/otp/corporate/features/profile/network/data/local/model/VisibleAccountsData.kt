/*
 * Holds one account record as eleven nullable fields, three of them Int (isVisible, Owner, ID),
 * each bound by @Json to an exact, mixed-case wire key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VisibleAccountsData(
    @Json(name = "AccountNumber") val accountNumber: String?,
    @Json(name = "isVisible") var isVisible: Int?,
    @Json(name = "fwNamespace")val fwNamespace: String?,
    @Json(name = "CurrencyCodeNumeric")val currencyCodeNumeric: String?,
    @Json(name = "Owner")val owner: Int?,
    @Json(name = "fwStatus")val fwStatus: String?,
    @Json(name = "fwType")val fwType: String?,
    @Json(name = "ID")val ID: Int?,
    @Json(name = "ProductCodeCore")val ProductCodeCore: String?,
    @Json(name = "CustomName")val customName: String?,
    @Json(name = "ProductName")val productName: String?
)
