/*
 * JSON payload with an optional gridName defaulting to null and a required accountNumber mapped
 * from loanAccountNumber.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLoanAnnuityPlan(
    @Json(name = "gridName") val gridName: String? = null,
    @Json(name = "accountNumber") val loanAccountNumber: String
)
