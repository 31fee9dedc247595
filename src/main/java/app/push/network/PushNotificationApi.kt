/*
 * Retrofit interface for three POST endpoints of the corporate data service used to set up push
 * notifications. Paths are relative and resolve against the Retrofit instance's base URL. Each
 * request object is sent as the body through the configured converter. Every method is a suspend
 * function, so it must be called from a coroutine.
 */
package app.push.network

import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.ActivatePushNotificationService
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.CheckDeviceSyroNia
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.DeactivatePushNotificationDeviceToken
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface PushNotificationApi {

    /**
     * The response is converted straight to a Boolean, while the other two calls return the raw
     * ResponseBody, which the caller must read and close.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/CheckDeviceSyroNia")
    suspend fun checkDeviceSyroNia(@Body request: CheckDeviceSyroNia): Boolean

    @POST("Protected/Services/DataServiceCorporate.svc/DeactivatePushNotificationDeviceToken")
    suspend fun deactivatePushNotificationDeviceToken(@Body request: DeactivatePushNotificationDeviceToken): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/ActivatePushNotificationService")
    suspend fun activatePushNotificationService(@Body request: ActivatePushNotificationService): ResponseBody

}
