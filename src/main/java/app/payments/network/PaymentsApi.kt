/*
 * Groups the network calls of a payment flow, from looking up legal entities and commission to
 * sending the order. Each call has its own request model.
 */
package app.payments.network

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetCommissionForOrderSendingUnauthorized
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetLegalEntitiesWithAuthorizedAccountUnauthorized
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetQRImageContent
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendClientOrderUnauthorized
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SetDefaultAccountByLegalEntitySOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetQRImageContentResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderUnauthorizedResponse
import retrofit2.http.Body
import okhttp3.ResponseBody

/**
 * Every member suspends, so callers need a coroutine. Each method takes one request object.
 * setDefaultAccountByLegalEntity returns ResponseBody; every other method has its own response type.
 */
interface PaymentsApi {

    suspend fun getCommissionForOrder(request: GetCommissionForOrderSendingUnauthorized): CommissionData

    /**
     * The raw ResponseBody is returned undecoded, so the caller must read and close it itself; no
     * typed model is produced.
     */
    suspend fun setDefaultAccountByLegalEntity(request: SetDefaultAccountByLegalEntitySOG): ResponseBody

    /**
     * Unlike the other calls, this one returns a list of response models rather than a single one.
     */
    suspend fun getLegalEntitiesWithAuthorizedAccount(
        request: GetLegalEntitiesWithAuthorizedAccountUnauthorized
    ): List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>

    /**
     * Returns SendClientOrderUnauthorizedResponse, a different model from the
     * SendClientOrderV4Response carried by the QuariTia success screen arguments.
     */
    suspend fun sendClientOrder(request: SendClientOrderUnauthorized): SendClientOrderUnauthorizedResponse

    suspend fun getQrImageContent(@Body request: GetQRImageContent): GetQRImageContentResponse

}
