/*
 * Declares Retrofit endpoints for payment operations: commission lookup, default account setting,
 * legal entity listing, order sending and QR image content. Each method is a suspend POST. Its
 * path is resolved against the base URL of the Retrofit instance that builds this interface, and
 * that instance's converter serializes the request object as the body. The methods share no state,
 * and the interface imposes no call order.
 */
package api.corporate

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
import retrofit2.http.POST
import okhttp3.ResponseBody

interface PaymentsUnauthorizedApi {
    /**
     * The response is parsed directly into CommissionData. As with every suspend method here, a
     * non-2xx status throws an HttpException instead of returning.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/GetCommissionForUnauthorizedOrderSendingV4")
    suspend fun fetchCommissionForOrder(@Body request: GetCommissionForOrderSendingUnauthorized): CommissionData

    /**
     * Returns the raw ResponseBody unparsed, so the caller must read or close it, as OkHttp
     * expects of each ResponseBody.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SetDefaultAccountByLegalEntitySOG")
    suspend fun setDefaultAccountByLegalEntity(@Body request: SetDefaultAccountByLegalEntitySOG): ResponseBody

    /**
     * The response is decoded as a list, so the converter expects a collection at the top level
     * rather than a single object.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/GetLegalEntitiesWithAuthorizedAccountUnauthorizedSOG")
    suspend fun fetchLegalEntitiesWithAuthorizedAccount(@Body request: GetLegalEntitiesWithAuthorizedAccountUnauthorized): List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>

    @POST("Protected/Services/CorporateMobileLoginService.svc/SendClientOrderUnauthorized")
    suspend fun sendClientOrder(@Body request: SendClientOrderUnauthorized): SendClientOrderUnauthorizedResponse

    @POST("Protected/Services/CorporateMobileLoginService.svc/GetQRImageContent")
    suspend fun fetchQrImageContent(@Body request: GetQRImageContent): GetQRImageContentResponse
}
