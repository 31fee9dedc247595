/*
 * Describes one account entry in a payment-order preview response as twenty nullable properties.
 * Each property is bound by @Json to a wire key whose spelling or case can differ from the Kotlin
 * name, such as "ID" to iD and "BIC" to bIC.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a JSON object with any subset of these keys, even none,
 * still yields an instance. Moshi reads and writes it through the generated companion adapter
 * class.
 */
@JsonClass(generateAdapter = true)
data class AuthorizedAccountsForOrderPreview(
    @Json(name = "ProductName") val productName: String? = null,
    @Json(name = "PrincipalID") val principalID: Int? = null,
    @Json(name = "fwType") val fwType: String? = null,
    @Json(name = "ProductID") val productID: Int? = null,
    @Json(name = "SocialIdentityNumber") val socialIdentityNumber: String? = null,
    @Json(name = "ProductTypeID") val productTypeID: Int? = null,
    @Json(name = "CreateDate") val createDate: String? = null,
    @Json(name = "AccountNumber") val accountNumber: String? = null,
    @Json(name = "CurrencyCodeNumeric") val currencyCodeNumeric: String? = null,
    @Json(name = "fwNamespace") val fwNamespace: String? = null,
    @Json(name = "fwStatus") val fwStatus: Int? = null,
    @Json(name = "CustomName") val customName: String? = null,
    @Json(name = "ProductCodeCore") val productCodeCore: String? = null,
    @Json(name = "UserID") val userID: Int? = null,
    @Json(name = "ID") val iD: Int? = null,
    @Json(name = "SubsystemID") val subsystemID: Int? = null,
    @Json(name = "BranchName") val branchName: Any? = null,
    @Json(name = "IsOwner") val isOwner: Boolean? = null,
    @Json(name = "BIC") val bIC: Any? = null,
    @Json(name = "SubsystemProductID") val subsystemProductID: Int? = null
)
