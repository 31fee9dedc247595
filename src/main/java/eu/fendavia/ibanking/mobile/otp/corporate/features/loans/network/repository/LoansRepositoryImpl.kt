/*
 * Supplies loan data by forwarding each request object unchanged to the loan service and wrapping
 * that call in a DataResolver. Each method builds a fresh anonymous resolver around one service
 * call and passes it the shared dispatcher. It then returns the DataResource produced by
 * build().getResource(), so all five operations hand back the same kind of result wrapper whatever
 * their payload type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanAnnuityPlanItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetAllLoansWithCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan4Pdf
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanPayments
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.LoanDetailsOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import kotlinx.coroutines.CoroutineDispatcher
import app.loans.api.LoanService
import app.loans3.LoanRepository
import org.json.JSONException

/**
 * Both dependencies are injected. The dispatcher is handed to every resolver this class creates,
 * and the service is the only source of data.
 */
class LoansRepositoryImpl(
    private val dataSource: LoanService,
    private val dispatcher: CoroutineDispatcher
) : LoanRepository {

    /**
     * Payment history for the given request; the list is passed from the service into the resource
     * without filtering or mapping.
     */
    override suspend fun getLoanPayments(
        request: GetLoanPayments
    ): DataResource<List<LoanHistoryItem>> =
        object : DataResolver<List<LoanHistoryItem>>(dispatcher) {
            override suspend fun fetch(): List<LoanHistoryItem> =
                dataSource.getLoanPayments(request)
        }.build().getResource()

    /**
     * Repository and service names differ here: getAllLoans delegates to
     * getAllLoansWithCustomName, which is the call to change if the loan list must come from a
     * different service method.
     */
    override suspend fun getAllLoans(
        request: GetAllLoansWithCustomName
    ): DataResource<List<LoanItem>> =
        object : DataResolver<List<LoanItem>>(dispatcher) {
            override suspend fun fetch(): List<LoanItem> =
                dataSource.getAllLoansWithCustomName(request)
        }.build().getResource()

    override suspend fun getLoanAnnuityPlan(
        request: GetLoanAnnuityPlan
    ): DataResource<List<LoanAnnuityPlanItem>> =
        object : DataResolver<List<LoanAnnuityPlanItem>>(dispatcher) {
            override suspend fun fetch(): List<LoanAnnuityPlanItem> =
                dataSource.getLoanAnnuityPlan(request)
        }.build().getResource()

    /**
     * The strings reach the caller exactly as the service returns them from the PDF variant of the
     * annuity plan request, with no conversion in the resolver.
     */
    override suspend fun getLoanAnnuityPlanPdf(
        request: GetLoanAnnuityPlan4Pdf
    ): DataResource<List<String>> =
        object : DataResolver<List<String>>(dispatcher) {
            override suspend fun fetch(): List<String> =
                dataSource.getLoanAnnuityPlanPdf(request)
        }.build().getResource()

    /**
     * Product details come back as a list of lists and are passed through without flattening.
     */
    override suspend fun getLoanProductDetails(
        request: LoanDetailsOTPV4
    ): DataResource<List<List<ProductDetails>>> =
        object : DataResolver<List<List<ProductDetails>>>(dispatcher) {
            // Declares JSONException for Java callers of fetch; in Kotlin the annotation has no
            // runtime effect. It is the only resolver in this class that carries it.
            @Throws(JSONException::class)
            override suspend fun fetch(): List<List<ProductDetails>> =
                dataSource.getLoanDetails(request)
        }.build().getResource()
}
