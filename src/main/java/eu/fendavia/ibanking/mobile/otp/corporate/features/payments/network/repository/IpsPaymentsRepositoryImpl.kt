/*
 * Adapts PaymentsApi calls to the PaymentOrderApi contract by wrapping each call in a DataResolver
 * and returning the DataResource it yields. Every method follows the same path. It creates an
 * anonymous resolver bound to the shared dispatcher and overrides fetch to pass the request
 * unchanged to the same-named PaymentsApi method. It then calls build and getResource. The class
 * keeps no state beyond its two constructor dependencies, so its methods need no call order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import app.payments.network.PaymentsApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetCommissionForOrderSendingUnauthorized
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetLegalEntitiesWithAuthorizedAccountUnauthorized
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetQRImageContent
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendClientOrderUnauthorized
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SetDefaultAccountByLegalEntitySOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetQRImageContentResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderUnauthorizedResponse
import kotlinx.coroutines.CoroutineDispatcher
import payment.orders.api.PaymentOrderApi
import okhttp3.ResponseBody

/**
 * The dispatcher is never used directly here; it is handed to every resolver this class creates.
 */
class IpsPaymentsRepositoryImpl(
    private val dataSource: PaymentsApi,
    private val dispatcher: CoroutineDispatcher
) : PaymentOrderApi {
    override suspend fun getCommissionForOrder(request: GetCommissionForOrderSendingUnauthorized): DataResource<CommissionData> {
        // A new resolver is created on every call, so this class keeps no result between calls.
        return object : DataResolver<CommissionData>(
            dispatcher
        ){
            /**
             * fetch is the only resolver member overridden, and its type is inferred from the
             * PaymentsApi call.
             */
            override suspend fun fetch() =
                dataSource.getCommissionForOrder(request)
        }.build().getResource()
    }

    override suspend fun setDefaultAccountByLegalEntity(request: SetDefaultAccountByLegalEntitySOG): DataResource<ResponseBody> {
        return object : DataResolver<ResponseBody>(
            dispatcher
        ){
            /**
             * The result is an okhttp ResponseBody, so no model object is mapped here and reading
             * the body is left to the caller.
             */
            override suspend fun fetch() =
                dataSource.setDefaultAccountByLegalEntity(request)
        }.build().getResource()
    }

    override suspend fun getLegalEntitiesWithAuthorizedAccount(request: GetLegalEntitiesWithAuthorizedAccountUnauthorized): DataResource<List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>> {
        // The whole list comes back inside a single resource.
        return object : DataResolver<List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>>(
            dispatcher
        ){
            override suspend fun fetch() =
                dataSource.getLegalEntitiesWithAuthorizedAccount(request)
        }.build().getResource()
    }

    override suspend fun sendClientOrder(request: SendClientOrderUnauthorized): DataResource<SendClientOrderUnauthorizedResponse> {
        return object : DataResolver<SendClientOrderUnauthorizedResponse>(
            dispatcher
        ){
            /**
             * No commission lookup happens first, so the caller decides whether
             * getCommissionForOrder runs before sendClientOrder.
             */
            override suspend fun fetch() =
                dataSource.sendClientOrder(request)
        }.build().getResource()
    }

    override suspend fun getQrImageContent(request: GetQRImageContent): DataResource<GetQRImageContentResponse> {
        return object : DataResolver<GetQRImageContentResponse>(
            dispatcher
        ){
            override suspend fun fetch() =
                dataSource.getQrImageContent(request)
        }.build().getResource()
    }
}
