/*
 * Request body pairing an account number with a reference string. Both are required, and neither
 * has a default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAccountTurnoverDetailsRSDSOG(
    @Json(name = "accountNumber")
    val accountNumber: String,
    @Json(name = "reference")
    val reference: String,
)
