/*
 * Each suspend call takes a single request object. Only the device check yields a typed value;
 * deactivation and activation hand back the raw ResponseBody for the caller to read or discard.
 */
package repository

import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.ActivatePushNotificationService
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.CheckDeviceSyroNia
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.DeactivatePushNotificationDeviceToken
import okhttp3.ResponseBody

/**
 * Push notification calls at the bank, each answered as a DataResource.
 */
interface PushNotificationRepository {
    /**
     * A Boolean answer to the device check, wrapped in the resource.
     */
    suspend fun checkDeviceSyroNia(request: CheckDeviceSyroNia): DataResource<Boolean>

    suspend fun deactivatePushNotificationDeviceToken(request: DeactivatePushNotificationDeviceToken): DataResource<ResponseBody>

    suspend fun activatePushNotificationService(request: ActivatePushNotificationService): DataResource<ResponseBody>
}
