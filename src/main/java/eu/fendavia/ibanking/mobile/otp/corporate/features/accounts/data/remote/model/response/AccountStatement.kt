/*
 * Maps one account statement record from a JSON response, with each JSON key bound to a Kotlin
 * property through its @Json name. Every property is nullable, so a key that is missing or null
 * simply leaves that property null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AccountStatement(
    @Json(name = "AccountNumber") val accountNumber: String?,
    @Json(name = "CurrencyCode") val currencyCode: String?,
    @Json(name = "CurrencyCodeNumeric") val currencyCodeNumeric: Int?,
    @Json(name = "EStatement") val eStatement: Any?,
    @Json(name = "fwNamespace") val fwNamespace: String?,
    @Json(name = "fwStatus") val fwStatus: Int?,
    @Json(name = "fwType") val fwType: String?,
    @Json(name = "ID") val iD: Int?,
    @Json(name = "MaxValueDate") val maxValueDate: String?,
    @Json(name = "MinValueDate") val minValueDate: String?,
    @Json(name = "OrganizationUnit") val organizationUnit: Any?,
    @Json(name = "SocialIdentityNumber") val socialIdentityNumber: String?,
    @Json(name = "StatementDate") val statementDate: String?,
    @Json(name = "StatementID") val statementID: Long?,
    @Json(name = "StatementNumber") val statementNumber: Int?,
    @Json(name = "StatementYear") val statementYear: Int?
)
