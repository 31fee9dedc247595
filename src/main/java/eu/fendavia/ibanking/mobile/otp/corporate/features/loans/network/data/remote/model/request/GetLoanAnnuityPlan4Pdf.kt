/*
 * JSON payload whose gridName defaults to "LoanAnnuityPlanMasterDetail-M" when not given, plus a
 * nullable accountNumber mapped from loanAccountNumber.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLoanAnnuityPlan4Pdf @JvmOverloads constructor(
    @Json(name = "gridName") val gridName: String = "LoanAnnuityPlanMasterDetail-M",
    @Json(name = "accountNumber") val loanAccountNumber: String?,
)
