/*
 * Holds the fields of a loan annuity plan record from a JSON response, for Moshi to decode into an
 * immutable value. Every property is nullable with a null default, so a key missing from the
 * payload becomes null instead of causing a decoding error. Amounts and dates stay as raw strings
 * and are not parsed here, so callers must convert them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoanAnnuityPlan(
	@Json(name = "Date") val date: String? = null,
	@Json(name = "DiscountedCashCollateralFlow") val discountedCashCollateralFlow: String? = null,
	@Json(name = "DiscountedNetCashFlow") val discountedNetCashFlow: String? = null,
	@Json(name = "RepaymentStartDate") val repaymentStartDate: Any? = null,
	@Json(name = "TotalInstallments") val totalInstallments: Any? = null,
	@Json(name = "Annuity") val annuity: String? = null,
	@Json(name = "ID") val id: Int? = null,
	@Json(name = "EventKind") val eventKind: String? = null,
	@Json(name = "Ordinal") val ordinal: String? = null,
	@Json(name = "PrincipalRepaymentFrequency") val principalRepaymentFrequency: Any? = null,
	@Json(name = "GraceStartDate") val graceStartDate: Any? = null,
	@Json(name = "Disbursement") val disbursement: String? = null,
	@Json(name = "fwStatus") val fwStatus: Int? = null,
	@Json(name = "Fee") val fee: String? = null,
	@Json(name = "NetCashFlow") val netCashFlow: String? = null,
	@Json(name = "DeferredPaymentInstallment") val deferredPaymentInstallment: String? = null,
	@Json(name = "OtheExpenses") val otheExpenses: String? = null,
	@Json(name = "fwNamespace") val fwNamespace: String? = null,
	@Json(name = "Term") val term: Any? = null,
	@Json(name = "FeeRepaymentFrequency") val feeRepaymentFrequency: Any? = null,
	@Json(name = "UnpaidAmount") val unpaidAmount: String? = null,
	@Json(name = "GracePeriod") val gracePeriod: Any? = null,
	@Json(name = "TotalAnnuity") val totalAnnuity: Any? = null,
	@Json(name = "Description") val description: String? = null,
	@Json(name = "MaturityDate") val maturityDate: Any? = null,
	@Json(name = "CashCollateral") val cashCollateral: String? = null,
	@Json(name = "StartingBalance") val startingBalance: String? = null,
	@Json(name = "DiscountedDisbursement") val discountedDisbursement: String? = null,
	@Json(name = "DeferredPayment") val deferredPayment: Any? = null,
	@Json(name = "Principal") val principal: String? = null,
	@Json(name = "InterestRepaymentFrequency") val interestRepaymentFrequency: Any? = null,
	@Json(name = "Interest") val interest: String? = null,
	@Json(name = "OutstandingBalance") val outstandingBalance: String? = null,
	@Json(name = "RepaymentStatus") val repaymentStatus: String? = null,
	@Json(name = "fwType") val fwType: String? = null
)
