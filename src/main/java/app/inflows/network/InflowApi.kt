/*
 * Declares Retrofit endpoints for inflow data. Each method is a suspend call that POSTs its
 * request object as the body to a path under the same data service and returns the decoded reply.
 * The inflow queries decode into lists of typed responses and the QR signature call into a single
 * response. The two codebook calls return the raw ResponseBody for the caller to read.
 */
package app.inflows.network

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateQRSignatureRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetAllDownloadedInflows
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetAllUndownloadedInflows
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflow
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflowPaymentCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflowSpecialMarkCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllDownloadedInflowsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllUndownloadedInflowsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetInflowResponse

import okhttp3.ResponseBody

import retrofit2.http.POST
import retrofit2.http.Body

interface InflowApi {

    /**
     * Fetching one inflow still yields a list, so callers must handle zero or several entries.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetInflow")
    suspend fun getInflow(@Body request: GetInflow): List<GetInflowResponse>

    @POST("Protected/Services/DataServiceCorporate.svc/GetAllUndownloadedInflows")
    suspend fun getAllUndownloadedInflows(
        @Body request: GetAllUndownloadedInflows
    ): List<GetAllUndownloadedInflowsResponse>

    /**
     * Mirrors the undownloaded query with its own request and response types, so the two lists are
     * decoded independently.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAllDownloadedInflows")
    suspend fun getAllDownloadedInflows(
        @Body request: GetAllDownloadedInflows
    ): List<GetAllDownloadedInflowsResponse>

    /**
     * The request and response types come from the tallaVan package rather than the inflows
     * package.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GenerateQRSignatureRequestForInflow")
    suspend fun generateQRSignatureRequestForInflow(
        @Body request: GenerateQRSignatureRequest
    ): GenerateQRSignatureRequestResponse

    /**
     * No converter is applied here. The caller reads the body and must close it, because an
     * unclosed ResponseBody keeps its connection resources.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetInflowSpecialMarkCodebook")
    suspend fun getInflowSpecialMarkCodebook(
        @Body request: GetInflowSpecialMarkCodebook
    ): ResponseBody

    /**
     * Same raw-body contract as the special-mark codebook.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetInflowPaymentCodebook")
    suspend fun getInflowPaymentCodebook(
        @Body request: GetInflowPaymentCodebook
    ): ResponseBody
}
