/*
 * Implements the inflows remote data source by calling the inflow API service for each request.
 * The two codebook methods read the whole response body as text and hand non-empty text, with the
 * request's grid name, to the payments mapper, returning an empty list for an empty body. The
 * inflow list and QR signature methods return the service's typed result unchanged. No state is
 * kept beyond the injected service and mapper.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote

import app.inflows.network.InflowApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateQRSignatureRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetAllDownloadedInflows
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetAllUndownloadedInflows
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflow
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflowPaymentCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflowSpecialMarkCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllDownloadedInflowsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllUndownloadedInflowsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetInflowResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.PaymentsMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import inflows.InflowsRemoteDataSource

class RemoteInflowsDataSourceImpl constructor(
    private val service: InflowApi,
    private val mapper: PaymentsMapper
) : InflowsRemoteDataSource {

    /**
     * The body is read once into a string; an empty body yields an empty list without calling the
     * mapper, otherwise the mapper parses it using the request's grid name.
     */
    override suspend fun fetchSpecialMarkCodebook(codebook: GetInflowSpecialMarkCodebook): List<GetSpecialMarkCodebookResponse> {
        val response = service.getInflowSpecialMarkCodebook(codebook).string()
        return if (response.isNotEmpty()) mapper.mapSpecialMarks(
            codebook.gridName,
            response
        ) else emptyList()
    }

    /**
     * Same pattern as the special mark codebook: empty text gives an empty list, anything else
     * becomes payment codes through the mapper.
     */
    override suspend fun fetchInflowPaymentCodebook(codebook: GetInflowPaymentCodebook): List<PaymentCode> {
        val response = service.getInflowPaymentCodebook(codebook).string()
        return if (response.isNotEmpty()) mapper.mapPaymentCodes(codebook.gridName, response) else emptyList()
    }

    /**
     * Straight delegation with no catching, so any exception from the service call reaches the
     * caller, as in the methods below.
     */
    override suspend fun fetchInflows(inflow: GetInflow): List<GetInflowResponse> {
        return service.getInflow(inflow)
    }

    override suspend fun fetchUndownloadedInflows(inflows: GetAllUndownloadedInflows): List<GetAllUndownloadedInflowsResponse> {
        return service.getAllUndownloadedInflows(inflows)
    }

    /**
     * Calls the inflow-specific QR signature endpoint, while the request and response types come
     * from another feature's package.
     */
    override suspend fun generateQrSignature(request: GenerateQRSignatureRequest): GenerateQRSignatureRequestResponse {
        return service.generateQRSignatureRequestForInflow(request)
    }

    override suspend fun fetchDownloadedInflows(inflows: GetAllDownloadedInflows): List<GetAllDownloadedInflowsResponse> {
        return service.getAllDownloadedInflows(inflows)
    }

}
