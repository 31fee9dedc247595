/*
 * Adapts the remote LoanApi to the LoanService contract and turns each response into the app's
 * local loan models. Every method makes exactly one call on the injected service. The result is
 * then mapped field by field, handed as raw response text to LoansDataMapper, or returned
 * unchanged. No state is kept between calls beyond the two constructor dependencies, so the
 * methods can be called in any order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote

import app.loans.api.LoanService
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.LoansDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanAnnuityPlanItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetAllLoansWithCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan4Pdf
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanPayments
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.LoanDetailsOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import loans.network.api.LoanApi

/**
 * Both dependencies come in through the constructor; the mapper is used only by getLoanDetails.
 */
class RemoteLoansDataSource(
    private val service: LoanApi,
    private val loansMapper: LoansDataMapper
) : LoanService {
    /**
     * Maps each payment to a history item, keeping the order in which the service returns them.
     */
    override suspend fun getLoanPayments(
        request: GetLoanPayments
    ): List<LoanHistoryItem> {
        val list = service.getLoanPayments(request)
        // An empty response returns early. Mapping it would also give an empty list, so the result
        // is the same either way.
        if (list.isEmpty()) return emptyList()
        // A null amount or amountLocal becomes 0.0, so a payment with no amount shows a zero
        // balance instead of failing. The domestic currency is always set to "RSD", whatever
        // currency the payment itself carries.
        return list.map { payment ->
            LoanHistoryItem(
                balance = payment.amount?.toDouble() ?: 0.0,
                currencyCode = payment.currency,
                valueDate = payment.valueDate,
                processedDate = payment.transactionTime,
                description = payment.description,
                amountDomestic = payment.amountLocal?.toDouble() ?: 0.0,
                currencyCodeDomestic = "RSD"
            )
        }
    }

    /**
     * A null alias becomes amount 0.0. The raw bban is kept for display, and its formatted
     * form is used as the contract number.
     */
    override suspend fun getAllLoansWithCustomName(
        request: GetAllLoansWithCustomName
    ): List<LoanItem> = service.getAllLoans(request).map { loan ->
        LoanItem(
            customName = loan.nickname,
            amount = loan.alias?.toDouble() ?: 0.0,
            type = loan.kind,
            loanAccountNumber = loan.bban,
            loanNumberFormatted = loan.bban.formatAccountNumber(),
            arrangementNumber = loan.arrangementNumber,
            currencyCode = loan.primaryCurrency,
            paymentStartDate = loan.statusDate,
            maturityDate = loan.maturityDate,
            productCodeCore = loan.productCode
        )
    }

    /**
     * Copies each plan entry one to one into a LoanAnnuityPlanItem, with no value conversion. Only
     * the names change; for example, ordinal becomes annuityOrderNumber and annuity becomes
     * equalAnnuities.
     */
    override suspend fun getLoanAnnuityPlan(request: GetLoanAnnuityPlan): List<LoanAnnuityPlanItem> {
        val list = service.getCommonLoanAnnuityPlan(request)
        // Same early return on an empty response as in getLoanPayments.
        if (list.isEmpty()) return emptyList()
        return list.map { plan ->
            LoanAnnuityPlanItem(
                annuityDate = plan.date,
                annuityOrderNumber = plan.ordinal,
                description = plan.description,
                equalAnnuities = plan.annuity,
                repaymentStatus = plan.repaymentStatus,
                eventKind = plan.eventKind,
                disbursement = plan.disbursement,
                principal = plan.principal,
                interest = plan.interest,
                otherExpenses = plan.otheExpenses,
                outstandingBalance = plan.outstandingBalance,
                cashCollateral = plan.cashCollateral,
                netCashFlow = plan.netCashFlow,
                discountedNetCashFlow = plan.discountedNetCashFlow
            )
        }
    }

    /**
     * The response body is read as text; the grid name is passed to the mapper together with that
     * text.
     */
    override suspend fun getLoanDetails(request: LoanDetailsOTPV4): List<List<ProductDetails>> = loansMapper.mapLoanDetailsToProductDetails(request.gridName, service.getLoanDetails(request).string())

    /**
     * The service's list of strings is returned as is, with no mapping or check.
     */
    override suspend fun getLoanAnnuityPlanPdf(request: GetLoanAnnuityPlan4Pdf): List<String> = service.getLoanAnnuityPlanPdf(request)


}
