/*
 * Declares the loan endpoints of a Retrofit service. Each suspend function sends its request
 * object as a POST body to a path relative to the client's base URL. It returns the decoded
 * response and throws from the calling coroutine on a non-2xx status or network failure.
 */
package loans.network.api

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetAllLoansWithCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan4Pdf
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanPayments
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.LoanDetailsOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.response.Loan
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.response.LoanAnnuityPlan
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.response.LoanPayment
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface LoanApi {
    /**
     * The path, not the method name, decides what the server runs, so a rename of the method
     * leaves the request unchanged.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetLoansWithoutAnnuityPlanSOG")
    suspend fun getLoanPayments(@Body postData: GetLoanPayments): List<LoanPayment>

    @POST("Protected/Services/DataServiceCorporate.svc/GetAllLoansSOG")
    suspend fun getAllLoans(@Body postData: GetAllLoansWithCustomName): List<Loan>

    @POST("Protected/Services/DataServiceCorporate.svc/GetLoanAnnutityPlanPdfSOG")
    suspend fun getLoanAnnuityPlanPdf(@Body postData: GetLoanAnnuityPlan4Pdf): List<String>

    /**
     * The server matches paths character for character, so each string must stay exactly as
     * written.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/CommonLoanAnnutityPlanSOG")
    suspend fun getCommonLoanAnnuityPlan(@Body postData: GetLoanAnnuityPlan): List<LoanAnnuityPlan>

    /**
     * Returns the raw body without decoding, so the caller must parse it itself and close it to
     * release the connection.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetLoanDetailsSOG")
    suspend fun getLoanDetails(@Body postData: LoanDetailsOTPV4): ResponseBody

}
