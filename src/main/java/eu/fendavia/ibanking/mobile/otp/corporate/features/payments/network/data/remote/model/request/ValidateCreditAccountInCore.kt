/*
 * Holds an account number plus two untyped fields that default to null; their Any type lets them
 * carry any JSON value, including an object or array.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateCreditAccountInCore(
    @Json(name = "accountNumber") val accountNumber: String?,
    @Json(name = "accountType") val accountType: Any? = null,
    @Json(name = "bankBranchCode") val bankBranchCode: Any? = null
)
