/*
 * Request body for loan details, holding an account number and an optional grid name, converted to
 * JSON by LoanDetailsOTPV4JsonAdapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoanDetailsOTPV4(
    @Json(name = "accountNumber") val accountNumber: String?,
    @Json(name = "gridName") val gridName: String? = null,
)
