/*
 * Declares five suspend operations for payment orders. Each takes one request model and returns
 * its result wrapped in DataResource, so callers check that wrapper for the outcome instead of
 * receiving the bare model. The interface carries no HTTP method annotations. Nothing in it ties
 * one call to another.
 */
package payment.orders.api

import com.seldedex.holos.data.common.DataResource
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

interface PaymentOrderApi {

    /**
     * The result is a List, so callers must handle zero, one or many entries for a single request.
     */
    suspend fun getLegalEntitiesWithAuthorizedAccount(request: GetLegalEntitiesWithAuthorizedAccountUnauthorized):
            DataResource<List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>>

    /**
     * This yields the raw okhttp ResponseBody, not a parsed model, so the caller reads the content
     * itself and must close the body.
     */
    suspend fun setDefaultAccountByLegalEntity(request: SetDefaultAccountByLegalEntitySOG): DataResource<ResponseBody>

    /**
     * This returns the commission as CommissionData for the order described by the request.
     */
    suspend fun getCommissionForOrder(request: GetCommissionForOrderSendingUnauthorized): DataResource<CommissionData>

    /**
     * The outcome of sending the order comes back as SendClientOrderUnauthorizedResponse.
     */
    suspend fun sendClientOrder(request: SendClientOrderUnauthorized): DataResource<SendClientOrderUnauthorizedResponse>

    suspend fun getQrImageContent(@Body request: GetQRImageContent) : DataResource<GetQRImageContentResponse>

}
