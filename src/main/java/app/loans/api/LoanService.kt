/*
 * Declares the suspending loan calls, each taking its own request object. None of them carries an
 * HTTP method annotation here. Loan details come back grouped as a list of lists of
 * ProductDetails, and the annuity plan PDF comes back as a list of strings.
 */
package app.loans.api

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetAllLoansWithCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan4Pdf
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanPayments
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.LoanDetailsOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import org.json.JSONException
import retrofit2.http.Body
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanAnnuityPlanItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem

/**
 * Suspending loan calls, each returning the local loan models.
 */
interface LoanService {
    suspend fun getAllLoansWithCustomName(
        request: GetAllLoansWithCustomName
    ): List<LoanItem>

    suspend fun getLoanAnnuityPlan(
        request: GetLoanAnnuityPlan
    ): List<LoanAnnuityPlanItem>

    @Throws(JSONException::class)
    suspend fun getLoanDetails(
        request: LoanDetailsOTPV4
    ): List<List<ProductDetails>>

    suspend fun getLoanPayments(
        request: GetLoanPayments
    ): List<LoanHistoryItem>

    suspend fun getLoanAnnuityPlanPdf(
        @Body() request: GetLoanAnnuityPlan4Pdf
    ): List<String>
}
