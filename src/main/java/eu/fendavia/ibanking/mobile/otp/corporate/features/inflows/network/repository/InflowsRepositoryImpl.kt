/*
 * Adapts the remote inflows data source to the InflowsApi interface. Every method builds an
 * anonymous DataResolver subclass, passing it the injected coroutine dispatcher and overriding
 * fetch to forward the caller's request object unchanged to one data source call. It then calls
 * build() and returns whatever getResource() yields. The class keeps no state beyond its two
 * constructor fields, and its methods need no particular call order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource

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
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode

import inflows.InflowsRemoteDataSource
import inflows2.InflowsApi

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The single dispatcher is passed to every resolver; how it is used is decided inside
 * DataResolver, not in this class.
 */
internal class InflowsRepositoryImpl(
    private val dataSource: InflowsRemoteDataSource,
    private val dispatchers: CoroutineDispatcher
) : InflowsApi {

    /**
     * The return type is inferred from getResource() and must still satisfy the InflowsApi
     * declaration, so the resolver's type argument cannot be changed here alone.
     */
    override suspend fun getInflow(request: GetInflow) = object : DataResolver<List<GetInflowResponse>>(dispatchers) {
        // fetch is the only member overridden, and it captures the request from the enclosing
        // call, so each resolver instance serves exactly one request.
        override suspend fun fetch() = dataSource.fetchInflows(request)
    }.build().getResource()

    /**
     * The response model comes from the tallaVan feature package, so changes there also reach this
     * method.
     */
    override suspend fun getSpecialMarkCodebook(request: GetInflowSpecialMarkCodebook) =
        object : DataResolver<List<GetSpecialMarkCodebookResponse>>(dispatchers) {
            override suspend fun fetch() = dataSource.fetchSpecialMarkCodebook(request)
        }.build().getResource()

    override suspend fun getAllUndownloadedInflows(request: GetAllUndownloadedInflows) =
        object : DataResolver<List<GetAllUndownloadedInflowsResponse>>(dispatchers) {
            override suspend fun fetch() = dataSource.fetchUndownloadedInflows(request)
        }.build().getResource()

    override suspend fun getPaymentCodebook(request: GetInflowPaymentCodebook) =
        object : DataResolver<List<PaymentCode>>(dispatchers) {
            override suspend fun fetch() = dataSource.fetchInflowPaymentCodebook(request)
        }.build().getResource()

    /**
     * Unlike the other methods, this one resolves a single response object rather than a list.
     */
    override suspend fun generateQrSignature(request: GenerateQRSignatureRequest) =
        object : DataResolver<GenerateQRSignatureRequestResponse>(dispatchers) {
            override suspend fun fetch() = dataSource.generateQrSignature(request)
        }.build().getResource()

    /**
     * Same pattern as getAllUndownloadedInflows, but it forwards to the downloaded-inflows fetch
     * instead.
     */
    override suspend fun getAllDownloadedInflows(request: GetAllDownloadedInflows) =
        object : DataResolver<List<GetAllDownloadedInflowsResponse>>(dispatchers) {
            override suspend fun fetch() = dataSource.fetchDownloadedInflows(request)
        }.build().getResource()

}
