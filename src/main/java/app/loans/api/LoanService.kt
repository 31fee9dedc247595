package app.loans.api

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetAllLoansWithCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan4Pdf
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanPayments
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.LoanDetailsOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import org.json.JSONException
import retrofit2.http.Body
import java.io.Serializable

/**
 * Suspending loan calls; all except details and PDF are typed only as Serializable, so callers
 * must cast to the concrete model.
 */
interface LoanService {
    suspend fun getAllLoansWithCustomName(
        request: GetAllLoansWithCustomName
    ): Serializable

    suspend fun getLoanAnnuityPlan(
        request: GetLoanAnnuityPlan
    ): Serializable

    @Throws(JSONException::class)
    suspend fun getLoanDetails(
        request: LoanDetailsOTPV4
    ): List<List<ProductDetails>>

    suspend fun getLoanPayments(
        request: GetLoanPayments
    ): Serializable

    /**
     * Returns the PDF content as a list of strings rather than raw bytes.
     */
    suspend fun getLoanAnnuityPlanPdf(
        @Body() request: GetLoanAnnuityPlan4Pdf
    ): List<String>
}
